// Stand-in for B4A's keyword class Colors (anywheresoftware.b4a.keywords.constants), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

/** Android ARGB colour ints. */
public class Colors {
	public static final int Black = 0xFF000000;
	public static final int DarkGray = 0xFF444444;
	public static final int Gray = 0xFF888888;
	public static final int LightGray = 0xFFCCCCCC;
	public static final int Transparent = 0;
	public static final int White = 0xFFFFFFFF;

	public static int ARGB(int alpha, int red, int green, int blue) {
		return android.graphics.Color.argb(alpha, red, green, blue);
	}

	public static int RGB(int red, int green, int blue) {
		return android.graphics.Color.rgb(red, green, blue);
	}
}
