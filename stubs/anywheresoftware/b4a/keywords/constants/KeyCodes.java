// Stand-in for B4A's keyword class KeyCodes (anywheresoftware.b4a.keywords.constants), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

/** Android key codes (KeyEvent.KEYCODE_*). */
public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
	public static final int KEYCODE_MENU = 82;
}
