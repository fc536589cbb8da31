package com.Elvevan.TafsirTajiki;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;

/** The test plays the Android system: it starts the app's activities as the app asks, and reads their screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	static final String PKG = "com.Elvevan.TafsirTajiki";
	static final String[] MODULES = {"main", "mainactivity", "ayaactivity", "ayaoactivity", "gotoactivity", "searchactivity", "staractivity",
			"notelistactivity", "noteactivity", "settingactivity", "aboutactivity", "play"};

	/** Each test is a new process: the modules' static state starts again. */
	@Before
	public void newProcess() throws Exception {
		// Static state is reset as a fresh process would have it. Otherwise onCreate reuses the
		// old processBA, and a stale afterFirstLayout of true makes WaitForLayout return before
		// views are built.
		for (String m : MODULES)
			for (Field f : Class.forName(PKG + "." + m).getDeclaredFields()) {
				String n = f.getName();
				f.setAccessible(true);
				if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne"))
					f.set(null, null);
				else if (n.equals("isFirst") || n.equals("afterFirstLayout") || n.equals("processGlobalsRun"))
					f.setBoolean(null, n.equals("isFirst"));
			}
		// Entries queued in BA.delayed by one test are not carried into the next.
		Field d = BA.class.getDeclaredField("delayed");
		d.setAccessible(true);
		((Map<?, ?>) d.get(null)).clear();
	}

	/** The app's worker threads end with their test, so that none posts into the next one. */
	@After
	public void endProcess() throws InterruptedException {
		// Each named worker thread gets up to 30 s to end. One still running after that is left
		// running.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Threading-") || t.getName().equals("httpjob"))
				t.join(30000);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts an activity as the system does and lets B4A's first layout run. */
	static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup runs create, start and resume. The 100 ms of idling lets the 5 ms layout polls and
		// the posted resume run on the paused main looper.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle(100);
		return a;
	}

	/** Starts the activity that the app asked for last, or returns null when it asked for none. */
	static Activity next() throws Exception {
		Intent i = shadowOf(app()).getNextStartedActivity();
		// Null also when the app started an implicit intent with no component.
		if (i == null || i.getComponent() == null)
			return null;
		return launch(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	/** Starts the app from its launcher `main` and returns the sura list screen it opens. */
	static mainactivity start() throws Exception {
		launch(main.class, new Intent(Intent.ACTION_MAIN));
		return (mainactivity) next();
	}

	/** The texts a user sees under v, list rows included. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// An invisible view hides its whole subtree, children included.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) v;
			Adapter a = av.getAdapter();
			// Every adapter row is inflated with no recycled view, so rows off screen are counted
			// too.
			for (int i = 0; a != null && i < a.getCount(); i++)
				collect(a.getView(i, null, av), out);
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The app's database file `name`, opened as the app opens it, keeping each cursor it hands out. */
	static class CountingSQL extends anywheresoftware.b4a.sql.SQL {
		/**
		 * Copy-on-write, so that open() can iterate while another thread adds a cursor.
		 */
		final List<Cursor> cursors = new java.util.concurrent.CopyOnWriteArrayList<>();

		CountingSQL(String name) {
			Initialize(app().getFilesDir().getPath(), name, false);
		}

		@Override
		public Cursor ExecQuery(String query) {
			return keep(super.ExecQuery(query));
		}

		@Override
		public Cursor ExecQuery2(String query, String[] args) {
			return keep(super.ExecQuery2(query, args));
		}

		private Cursor keep(Cursor c) {
			cursors.add(c);
			return c;
		}

		/** How many of the cursors handed out are still open. */
		int open() {
			int n = 0;
			for (Cursor c : cursors)
				n += c.isClosed() ? 0 : 1;
			return n;
		}
	}
}
