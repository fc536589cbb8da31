// Stand-in for B4A's keyword class B4AApplication (anywheresoftware.b4a.keywords), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

/** Facts about the running application. */
public class B4AApplication {
	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}

	public static String getVersionName() {
		try {
			return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
