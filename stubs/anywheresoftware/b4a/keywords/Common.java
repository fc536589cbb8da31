// Stand-in for B4A's keyword class Common (anywheresoftware.b4a.keywords), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Random;

/** B4A's built-in keywords; all static (also reached through never-assigned fields). */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	public static B4AApplication Application;
	public static Colors Colors;
	public static Gravity Gravity;
	public static File File;
	public static Regex Regex;
	private static final Random random = new Random();

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int unicodeValue) {
		return (char) unicodeValue;
	}

	/** min inclusive, max exclusive. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	/** Percentage of the activity width (the BA's layout, else the screen). */
	public static int PerXToCurrent(float percentage, BA ba) {
		int w = ba.vg != null ? ba.vg.getWidth() : 0;
		if (w == 0)
			w = metrics().widthPixels;
		return (int) (percentage / 100 * w);
	}

	/** Percentage of the activity height (the BA's layout, else the screen). */
	public static int PerYToCurrent(float percentage, BA ba) {
		int h = ba.vg != null ? ba.vg.getHeight() : 0;
		if (h == 0)
			h = metrics().heightPixels;
		return (int) (percentage / 100 * h);
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Map createMap(Object[] keyValuePairs) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keyValuePairs.length; i += 2)
			m.Put(keyValuePairs[i], keyValuePairs[i + 1]);
		return m;
	}

	/** The object (view) that raised the current event. */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** Resumes rs on the main thread after the given delay; if its activity is paused by then, when the activity resumes. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		final Runnable resume = new Runnable() {
			public void run() {
				BA.resumeSub(rs, ba, null);
			}
		};
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (ba.isActivityPaused() && ba.processBA.service == null)
					BA.addDelayed(ba.processBA.className, resume);
				else
					resume.run();
			}
		}, milliseconds);
	}

	/** Resumes rs with the event's parameters the next time eventName is raised (by senderFilter, when given). */
	public static void WaitFor(String eventName, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper)
			((ResumableSubWrapper) senderFilter).getObject().completeWaiterBA = ba;
		ba.sharedProcessBA.addWaiter(eventName, ba, rs, senderFilter);
	}

	/** Delivers complete(value) (later, on the main thread) to the WaitFor that waits on rs. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA ba = rs.completeWaiterBA;
				if (ba != null)
					ba.raiseEvent(rs, "complete", value);
			}
		});
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(BA.applicationContext, (Class<?>) activity);
		else
			i = (Intent) ((AbsObjectWrapper<?>) activity).getObject();
		Context c = ba.activity;
		if (c == null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			c = ba.sharedProcessBA.activityBA.get().activity;
		if (c == null) {
			c = BA.applicationContext;
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity(i);
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	/** The process BA of a running module (its static field processBA), or null. */
	private static BA targetBA(Object component) {
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (Exception e) {
			return null;
		}
	}

	/** Calls a sub of another running (not paused) module; null when it is not running or lacks the sub. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
		return callSub(component, sub, new Object[] { argument });
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		return callSub(component, sub, new Object[] { argument1, argument2 });
	}

	private static Object callSub(Object component, String sub, Object[] args) {
		BA target = targetBA(component);
		if (target == null || target.isActivityPaused())
			return null;
		return target.raiseEvent(null, sub, args);
	}

	/** Calls the sub later: at once (posted) when the module runs, else after it has been started and resumed. */
	public static void CallSubDelayed2(BA ba, Object component, final String sub, Object argument) {
		final Object[] args = new Object[] { argument };
		final BA target = targetBA(component);
		if (target != null && !target.isActivityPaused()) {
			BA.handler.post(new Runnable() {
				public void run() {
					target.raiseEvent(null, sub, args);
				}
			});
			return;
		}
		final Class<?> cls = (Class<?>) component;
		BA.addDelayed(cls.getName(), new Runnable() {
			public void run() {
				targetBA(cls).raiseEvent(null, sub, args);
			}
		});
		Intent i = new Intent(BA.applicationContext, cls);
		if (Service.class.isAssignableFrom(cls))
			BA.applicationContext.startService(i);
		else if (Activity.class.isAssignableFrom(cls)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(i);
		}
	}

	/** Wrapper around a resumable sub (used as the sender filter of WaitFor("complete")). */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
