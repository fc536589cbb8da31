// Stand-in for B4A's core runtime class ServiceHelper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** Service-side helpers of the generated service code. */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	/** Start-up glue of generated activities and services (this app has no starter service to wait for). */
	public static class StarterHelper {
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean b) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean b) {
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
			context.startService(intent);
		}
	}
}
