// Stand-in for B4A's Accessibility library class (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** User font scale from the system settings. */
public class Accessibility {
	public static float GetUserFontScale() {
		return BA.applicationContext.getResources().getConfiguration().fontScale;
	}
}
