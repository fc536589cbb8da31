/*
 * Robolectric tests of the tafsir reader (ayaactivity). Each test opens the reader from the sura
 * list, taps its views and checks its static fields `_ayaid`, `_playingid` and `_pageno` or the
 * SQLite files in the app's files folder. `openReader` and `follow` keep the `ActivityController`,
 * so a test can pause, resume or destroy screens in the order the system would. Views are found by
 * their text, including icon glyphs, and `nav` reaches the nav panel by child index.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AyaActivityTest extends AppHost {
	/** From the sura list, opens the tafsir reader at sura n (1-based); the controller lets the test pause/close it as the system does. */
	static ActivityController<? extends Activity> openReader(int n) throws Exception {
		// The item position and id are both n - 1 because adapter rows are 0-based while suras
		// count from 1; for example, sura 114 is row 113.
		ListView suras = (ListView) start()._listvsura.getObject();
		suras.performItemClick(suras.getAdapter().getView(n - 1, null, suras), n - 1, n - 1);
		return follow();
	}

	static ayaactivity openSura(int n) throws Exception {
		// The cast only succeeds when the sura tap starts the tafsir reader; any other screen
		// throws `ClassCastException` here.
		return (ayaactivity) openReader(n).get();
	}

	/** The visible view under v whose text is t (last match). */
	static View find(View v, String t) {
		View found = null;
		// A hidden view hides its whole subtree, so a match is found only when it and every
		// ancestor are `VISIBLE`. Each later match replaces an earlier one, so with duplicate
		// texts the last one in child order wins.
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(t))
			found = v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), t);
				if (f != null)
					found = f;
			}
		return found;
	}

	/** Runs sql on the database file name in the internal folder; returns the first column of a query's first row. */
	static long sql(String name, String sql) {
		// The path is built from `getFilesDir()`, so `name` is a bare file name such as "quran" or
		// "Save". try-with-resources closes the database even when the statement throws.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getFilesDir() + "/" + name, null, SQLiteDatabase.OPEN_READWRITE)) {
			// Only text that starts with uppercase "SELECT" counts as a query; anything else goes
			// to `execSQL` and returns 0. `longForQuery` reads the first column of the first row
			// and throws when there is no row.
			if (!sql.startsWith("SELECT")) {
				db.execSQL(sql);
				return 0;
			}
			return DatabaseUtils.longForQuery(db, sql, null);
		}
	}

	static void click(View v) {
		v.performClick();
		// The 300 ms pause lets work posted by the click run before the test checks its results.
		idle(300);
	}

	/** Like next(), but keeps the controller so the test can pause/resume/finish the activity as the system does. */
	static ActivityController<? extends Activity> follow() throws Exception {
		// This takes the latest recorded start; it is null when nothing was started, and then the
		// next line throws. The intent must name an explicit component, because its class is
		// loaded by name.
		Intent i = shadowOf(app()).getNextStartedActivity();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
		idle(100);
		return c;
	}

	/** The nav panel's children: 0 page label, 1/2 page back/next, 3 aya label, 4/5 aya back/next. */
	static View nav(int i) {
		// This goes through the static `ayaactivity.mostCurrent`, so it reads whichever reader
		// that field holds, not a particular instance.
		return ((ViewGroup) ayaactivity.mostCurrent._navpanel.getObject()).getChildAt(i);
	}

	@Test
	public void openingASuraShowsItsFirstAyaWithTranslationAndTafsir() throws Exception {
		ListView suras = (ListView) start()._listvsura.getObject();
		// The tafsir is written before the tap so the reader loads it. Id 8 is sura 2's first aya,
		// as the title "Бақара  Оят: 1" asserted below shows.
		sql("quran", "UPDATE quran SET tafsir='Тафсири ояти аввал' WHERE id=8");
		suras.performItemClick(suras.getAdapter().getView(1, null, suras), 1, 1);
		// The indexes used here are 0 for the title, 2 for the Arabic text, 3 for the translation
		// and 4 for the tafsir with its heading line.
		List<String> t = texts(root(next()));
		assertTrue(t.toString(), t.contains("Бақара"));
		assertEquals("Бақара  Оят: 1", t.get(0));
		assertTrue(t.get(2), t.get(2).startsWith("الٓمٓ"));
		assertEquals("Алиф. Лам. Мим", t.get(3));
		assertEquals("Тафсир\nТафсири ояти аввал", t.get(4));
	}

	@Test
	public void nextAndPreviousAyaStopAtTheFirstAndLastAya() throws Exception {
		ayaactivity aya = openSura(1);
		click(find(root(aya), "\uE85D"));
		// On sura 1, aya 1, the back button (`nav` 4) leaves `_ayaid` at 1 and next (`nav` 5)
		// gives 2. The second half of the test checks the same limit at id 6236.
		click(nav(4));
		assertEquals(1, ayaactivity._ayaid);
		click(nav(5));
		assertEquals(2, ayaactivity._ayaid);
		assertEquals("Оят: 2", ((TextView) nav(3)).getText().toString());
		aya = openSura(114);
		// Tapping the text of sura 114's aya 6 selects id 6236. Next must not move past it, while
		// back gives 6235, which is aya 5.
		click(find(root(aya), "Нос  Оят: 6"));
		assertEquals(6236, ayaactivity._ayaid);
		click(find(root(aya), "\uE85D"));
		click(nav(5));
		assertEquals(6236, ayaactivity._ayaid);
		click(nav(4));
		assertEquals(6235, ayaactivity._ayaid);
		assertEquals("Оят: 5", ((TextView) nav(3)).getText().toString());
	}

	@Test
	public void goToReturnsTheChosenAyaToThisReader() throws Exception {
		ActivityController<? extends Activity> reader = openReader(2);
		click(find(root(reader.get()), "\uE85D"));
		// `nav(3)`, the aya label, opens the go-to screen. The reader is paused first, as the
		// system would do before a new screen comes up.
		click(nav(3));
		reader.pause();
		ActivityController<? extends Activity> go = follow();
		// The Enter extra carries 8, the id of the aya the reader shows.
		assertEquals("8", go.get().getIntent().getExtras().get("Enter").toString());
		click(find(root(go.get()), "20"));
		// Choosing 20 finishes the go-to screen. Once it is destroyed and the reader resumes, the
		// reader shows sura 2's aya 20, which is id 27 (8 + 20 - 1).
		assertTrue(go.get().isFinishing());
		go.pause().stop().destroy();
		reader.resume();
		idle(300);
		assertEquals(27, ayaactivity._ayaid);
		assertEquals("Оят: 20", ((TextView) nav(3)).getText().toString());
	}

	@Test
	public void starTogglesTheSaveRowOfTheAya() throws Exception {
		ayaactivity aya = openSura(2);
		click(find(root(aya), "\uE83A"));
		// The star tap sets `star` to 1 in aya 8's Save row. The other glyph then sets it back to
		// 0 and keeps the row, since `longForQuery` would throw if the row were gone.
		assertEquals(1, sql("Save", "SELECT star FROM save WHERE aya=8"));
		click(find(root(aya), "\uE838"));
		assertEquals(0, sql("Save", "SELECT star FROM save WHERE aya=8"));
	}

	@Test
	public void shareSendsTheAyaText() throws Exception {
		ayaactivity aya = openSura(2);
		click(find(root(aya), "\uE80D"));
		// Sharing wraps the `ACTION_SEND` intent in a chooser, so the text is read from the
		// chooser's `EXTRA_INTENT`.
		Intent chooser = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is the Arabic text, the translation, a blank line, the sura name with
		// its Arabic name and the aya number, then the page label.
		assertTrue(text, text.startsWith("الٓمٓ\nАлиф. Лам. Мим\n\nБақара(البقرة) 1\nСаҳифа: 2"));
	}

	@Test
	public void goToByHizbJumpsToTheFirstAyaOfThatHizb() throws Exception {
		ayaactivity aya = openSura(2);
		// The hizb/juz line opens the go-to screen with Type "Hizb". Choosing 3 must land on the
		// lowest quran id whose hizb is 3, read from the database rather than fixed in the test.
		click(find(root(aya), "Ҳизб: 1  Ҷузъ: 1"));
		ActivityController<? extends Activity> go = follow();
		assertEquals("Hizb", go.get().getIntent().getStringExtra("Type"));
		click(find(root(go.get()), "3"));
		go.pause().stop().destroy();
		idle(300);
		assertEquals(sql("quran", "SELECT min(id) FROM quran WHERE hizb=3"), ayaactivity._ayaid);
	}

	/** A finger dragged by dx pixels in a few moves, starting on the Arabic text of the page's first aya. */
	static void swipe(float dx) {
		// Child 2 of the scroll panel's first child is the first aya's Arabic text, so the gesture
		// starts on content.
		View v = ((ViewGroup) ((ViewGroup) ayaactivity.mostCurrent._contentscroll.getPanel().getObject()).getChildAt(0)).getChildAt(2);
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
		View w = root(ayaactivity.mostCurrent);
		// The action codes 0, 2 and 1 are DOWN, MOVE and UP. The four MOVEs, 10 ms apart, step x
		// by dx/4; dx = 200 gives x + 50, 100, 150 and 200 before UP at 50 ms.
		w.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, x, y, 0));
		for (int i = 1; i <= 4; i++)
			w.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * i, 2, x + dx * i / 4, y, 0));
		w.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, 1, x + dx, y, 0));
		idle(100);
	}

	@Test
	public void aSwipeTurnsOnePageAndStopsAtTheLastPage() throws Exception {
		ayaactivity aya = openSura(112);
		float w = aya.getWindow().getDecorView().getWidth();
		// A rightward half-width drag gives page 604 and a leftward one gives 603. The 600 ms
		// pauses let each page turn finish before the next gesture.
		swipe(w / 2);
		assertEquals(604, ayaactivity._pageno);
		idle(600);
		swipe(-w / 2);
		assertEquals(603, ayaactivity._pageno);
		idle(600);
		click(find(root(aya), "\uE85D"));
		click(nav(1));
		assertEquals(602, ayaactivity._pageno);
		assertEquals("Саҳифа: 602", ((TextView) nav(0)).getText().toString());
	}

	@Test
	public void closingSavesTheLastAyaReadWhereContinueReopens() throws Exception {
		ActivityController<? extends Activity> reader = openReader(2);
		click(find(root(reader.get()), "\uE85D"));
		click(nav(5));
		click(find(root(reader.get()), "\uE5C4"));
		assertTrue(reader.get().isFinishing());
		reader.pause().stop().destroy();
		click(find(root(start()), "\uE867"));
		next();
		assertEquals(9, ayaactivity._ayaid);
	}

	@Test
	public void missingDatabasesSendTheUserToMain() throws Exception {
		start();
		app().deleteFile("Save");
		// The Save file is deleted after main has run. A reader launched straight away must then
		// finish and start main.
		Activity reader = launch(ayaactivity.class, new Intent().putExtra("SuraID", 2));
		assertTrue(reader.isFinishing());
		assertEquals(main.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}
}
