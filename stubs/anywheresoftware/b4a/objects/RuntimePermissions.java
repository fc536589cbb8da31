// Stand-in for B4A's RuntimePermissions library class (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

/** Runtime permission check and request; the answer arrives as activity_permissionresult(permission, granted) through the activity's onRequestPermissionsResult. */
public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Asks the current activity of ba's module; when already granted the answer is delivered right away (posted). */
	public void CheckAndRequest(final BA ba, final String permission) {
		BA aba = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		final Activity act = aba == null ? null : aba.activity;
		final boolean granted = Check(permission);
		if (act != null && !granted) {
			act.requestPermissions(new String[] { permission }, 1);
			return;
		}
		BA.handler.post(new Runnable() {
			public void run() {
				if (act != null)
					act.onRequestPermissionsResult(1, new String[] { permission }, new int[] { PackageManager.PERMISSION_GRANTED });
				else
					ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] { permission, granted });
			}
		});
	}
}
