/*
 * Robolectric tests of the starred-aya list (staractivity). Rows are seeded straight into the Save
 * database and the list is opened from the main screen's drawer. The tests wait for the list's
 * background loading before checking its texts, its taps and the long-press unstar dialog. The
 * static helpers here are also imported by the notes tests.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

public class BookmarksTest extends AppHost {
	/** Runs SQL on the app's Save DB (made by main), as the readers' star/note actions leave it. */
	static void save(String sql) {
		// Flag 0 is `OPEN_READWRITE`. The Save file exists only once main has run, so callers call
		// `start()` first.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new java.io.File(app().getFilesDir(), "Save").getPath(), null, 0)) {
			db.execSQL(sql);
		}
	}

	static String saveRow(int aya) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new java.io.File(app().getFilesDir(), "Save").getPath(), null, 0);
				Cursor c = db.rawQuery("SELECT star,text FROM save WHERE aya=" + aya, null)) {
			// This returns "star|text", for example "1|keep", or null when the aya has no row.
			return c.moveToFirst() ? c.getInt(0) + "|" + c.getString(1) : null;
		}
	}

	/** Taps drawer item pos on the sura list and follows the activity it starts. */
	static Activity drawer(mainactivity m, int pos) throws Exception {
		// The drawer's list is found by a depth-first type search, not by id.
		ListView menu = (ListView) first((View) mainactivity.mostCurrent._panmenu.getObject(), ListView.class, null);
		menu.performItemClick(menu.getAdapter().getView(pos, null, menu), pos, pos);
		idle(300);
		return next();
	}

	/** Lets the Threading worker fill list (bounded wait) and returns its row count. */
	static int loaded(ListView list, int rows) throws Exception {
		// This polls at most 100 times, sleeping 10 ms and idling 20 ms each time. A list that
		// never reaches `rows` stops after about 3 s, and the caller's assertEquals reports the
		// real count.
		for (int i = 0; i < 100 && list.getAdapter().getCount() < rows; i++) {
			Thread.sleep(10);
			idle(20);
		}
		idle(50);
		return list.getAdapter().getCount();
	}

	/** First view of class c under v, with text t when t is not null. */
	static View first(View v, Class<?> c, String t) {
		// When `t` is set, a match of class `c` must be a TextView or the cast throws. Unlike
		// `AyaActivityTest.find`, hidden views are searched and the first depth-first match wins.
		if (c.isInstance(v) && (t == null || ((TextView) v).getText().toString().equals(t)))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = first(((ViewGroup) v).getChildAt(i), c, t);
			if (f != null)
				return f;
		}
		return null;
	}

	static void longPress(ListView l, int pos) {
		// This calls the listener directly and ignores its boolean result.
		l.getOnItemLongClickListener().onItemLongClick(l, l.getAdapter().getView(pos, null, l), pos, pos);
		idle(100);
	}

	/** Answers the message dialog on a by its button text ("Ҳа" = Yes). */
	static void answer(Activity a, String button) {
		first(root(a), TextView.class, button).performClick();
		idle(100);
	}

	private ListView openStars(int rows) throws Exception {
		staractivity s = (staractivity) drawer(start(), 0);
		ListView l = (ListView) s._listview.getObject();
		assertEquals(rows, loaded(l, rows));
		return l;
	}

	@Test
	public void listsStarredAyasUnderSuraHeadersWithACountBanner() throws Exception {
		start();
		// Ayas 1 and 8 are starred and 255 has only a note. That gives two sura headers plus two
		// starred rows, 4 rows in all, and a banner of "2".
		save("INSERT INTO save VALUES (1,1,''),(8,1,''),(255,0,'note')");
		staractivity s = (staractivity) drawer(mainactivity.mostCurrent, 0);
		ListView l = (ListView) s._listview.getObject();
		assertEquals(4, loaded(l, 4));
		assertTrue(texts(root(s)).contains("2"));
		List<String> t = texts(l);
		assertEquals("1 - Фотиҳа (الفاتحة)", t.get(0));
		assertEquals(" Бақара 1 | Саҳифа: 2 | Ҳизб: 1 | Ҷузъ: 1 ", t.get(5));
		assertTrue(t.get(4).startsWith(" الٓمٓ"));
		// After 3 s the count banner has gone.
		idle(3000);
		assertFalse(texts(root(s)).contains("2"));
	}

	@Test
	public void showsTheEmptyLabelWhenNothingIsStarred() throws Exception {
		start();
		save("INSERT INTO save VALUES (8,0,'note')");
		staractivity s = (staractivity) drawer(mainactivity.mostCurrent, 0);
		for (int i = 0; i < 50 && !s._noitemlabel.getVisible(); i++) {
			Thread.sleep(10);
			idle(20);
		}
		assertTrue(texts(root(s)).get(0).endsWith("\nҲоло ояти нишонгузошта нест"));
		assertFalse(s._listview.getVisible());
	}

	@Test
	public void tapOpensTheReaderAtTheAya() throws Exception {
		start();
		save("INSERT INTO save VALUES (255,1,'')");
		ListView l = openStars(2);
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		// Row 0 is a sura header and starts nothing. Row 1 opens the reader with the row's aya id
		// as AyaID.
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
		l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(PKG + ".ayaactivity", i.getComponent().getClassName());
		assertEquals(255, i.getIntExtra("AyaID", 0));
	}

	@Test
	public void longPressAsksAndUnstarsOnlyOnYes() throws Exception {
		start();
		save("INSERT INTO save VALUES (1,1,'keep'),(8,1,'')");
		ListView l = openStars(4);
		staractivity s = staractivity.mostCurrent;
		longPress(l, 1);
		// Answering with the other button keeps the row.
		answer(s, "Не");
		assertEquals("1|keep", saveRow(1));
		longPress(l, 1);
		// Back while the dialog shows keeps the row and the screen. Only "Ҳа" clears the star and
		// keeps the note text, after which the reload drops sura 1's header and leaves 2 rows.
		s.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
		assertEquals("1|keep", saveRow(1));
		assertFalse(s.isFinishing());
		longPress(l, 1);
		answer(s, "Ҳа");
		assertEquals("0|keep", saveRow(1));
		assertEquals(2, loaded(l, 2));
		assertEquals("2 - Бақара (البقرة)", texts(l).get(0));
	}
}
