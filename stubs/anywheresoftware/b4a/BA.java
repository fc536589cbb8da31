// Stand-in for B4A's core runtime class BA (anywheresoftware.b4a), not served by any registry: written from this app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/** Runtime object of a module (process BA), an activity instance (activity BA) or a class-module instance. Dispatches events to subs by name. */
public class BA {
	public static Application applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Work waiting for its module (by class name) to raise activity_resume / service_start: CallSubDelayed calls, Sleeps that ended while paused. */
	private static final HashMap<String, ArrayList<Runnable>> delayed = new HashMap<String, ArrayList<Runnable>>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public Service service;
	public final BA processBA;
	public final String className;
	public final Object eventTarget;
	public HashMap<String, Method> htSubs;
	public final SharedProcessBA sharedProcessBA;
	private boolean activityPaused = true;
	private Exception lastException;

	/** Process BA (processBA == null) or activity BA (processBA = the module's process BA). */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		if (processBA == null) {
			applicationContext = (Application) context.getApplicationContext();
			anywheresoftware.b4a.keywords.Common.Density = applicationContext.getResources().getDisplayMetrics().density;
		}
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA == null ? this : processBA;
		this.className = className;
		this.eventTarget = null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
	}

	/** Class-module BA: events go to instance subs of eventTarget. */
	public BA(BA parentBA, Object eventTarget, HashMap<String, Method> subs, String className) {
		this.context = parentBA.context;
		this.activity = parentBA.activity;
		this.vg = parentBA.vg;
		this.processBA = parentBA.processBA;
		this.className = className;
		this.eventTarget = eventTarget;
		this.htSubs = subs;
		this.sharedProcessBA = new SharedProcessBA();
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, true, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		if (!allowDuringPause && processBA.activityPaused)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			Waiter w = sharedProcessBA.takeWaiter(event, sender);
			Object result = null;
			if (w != null)
				resumeSub(w.rs, w.ba, params);
			else {
				Method m = htSubs == null ? null : htSubs.get(event);
				if (m == null) {
					if (throwErrorIfMissingSub)
						throw new RuntimeException("Sub " + event + " was not found.");
				} else
					result = m.invoke(eventTarget, params);
			}
			if (event.equals("activity_resume") || event.equals("service_start"))
				runDelayed();
			return result;
		} catch (InvocationTargetException e) {
			throw toRuntime(e.getCause());
		} catch (Exception e) {
			throw toRuntime(e);
		} finally {
			senderHolder.set(old);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
		// Ignores container, taskId and throwErrorIfMissingSub in this stub, and always returns
		// null.
		raiseEventFromUI(sender, event, params);
		return null;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		processBA.activityPaused = value;
	}

	public boolean isActivityPaused() {
		return processBA.activityPaused;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	/**
	 * Empty in this stub; B4A's BA passes activity results to the callbacks registered when an
	 * activity was started for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		// Always false in this stub; B4A's BA reports whether the debugger's shell mode is
		// running.
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	/** Runs rs.resume(ba, result); exceptions surface as RuntimeException. */
	public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	static RuntimeException toRuntime(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	/** Queues work for the module className until it raises activity_resume / service_start. */
	public static void addDelayed(String className, Runnable r) {
		synchronized (delayed) {
			ArrayList<Runnable> l = delayed.get(className);
			if (l == null)
				delayed.put(className, l = new ArrayList<Runnable>());
			l.add(r);
		}
	}

	private void runDelayed() {
		ArrayList<Runnable> l;
		synchronized (delayed) {
			l = delayed.remove(processBA.className);
		}
		if (l != null)
			for (Runnable r : l)
				r.run();
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (test == null ? values[i] == null : test.equals(values[i]))
				return i;
		return -1;
	}

	/** A Sleep/WaitFor state machine generated for each resumable sub. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		/** The BA whose WaitFor("complete", ..) waits on this sub (set by WaitFor with this sub as sender filter). */
		public BA completeWaiterBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String method, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	static class Waiter {
		final String event;
		final BA ba;
		final ResumableSub rs;
		final Object senderFilter;

		Waiter(String event, BA ba, ResumableSub rs, Object senderFilter) {
			this.event = event;
			this.ba = ba;
			this.rs = rs;
			this.senderFilter = senderFilter;
		}
	}

	/** State shared by a module's process BA and its activity BA (a class-module BA has its own): the current activity BA and the WaitFor waiters. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		private final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

		public synchronized void addWaiter(String event, BA ba, ResumableSub rs, Object senderFilter) {
			waiters.removeIf(w -> w.event.equals(event.toLowerCase(cul)) && unwrap(w.senderFilter) == unwrap(senderFilter)); // a new WaitFor replaces the one left waiting for the same event
			waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, senderFilter));
		}

		synchronized Waiter takeWaiter(String event, Object sender) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				Waiter w = it.next();
				if (w.event.equals(event) && (w.senderFilter == null || unwrap(w.senderFilter) == unwrap(sender))) {
					it.remove();
					return w;
				}
			}
			return null;
		}

		private static Object unwrap(Object o) {
			return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
		}
	}
}
