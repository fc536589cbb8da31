// Stand-in for B4A's keyword class Gravity (anywheresoftware.b4a.keywords.constants), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

/** Android gravity flags. */
public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	public static final int FILL = android.view.Gravity.FILL;
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int RIGHT = android.view.Gravity.RIGHT;
}
