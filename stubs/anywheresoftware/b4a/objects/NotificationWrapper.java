// Stand-in for B4A's NotificationWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a Notification (built by the app's lib module). */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
}
