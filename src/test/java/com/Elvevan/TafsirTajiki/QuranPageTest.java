/*
 * Drives the Quran page reader (ayaoactivity) under Robolectric. reader() saves OnlyQuran, starts
 * the main list and clicks a sura row. follow() builds the activity from the intent that click
 * recorded and waits until its worker thread has filled the page. The static ctl holds that
 * reader's controller, so goTo and the Back test need reader() or follow() to have run first.
 * Helpers reach views by child index in the nav bar, the page panel and the button column. The
 * tests check text spans, navigation limits, Go-to, the star stored in the Save database, the
 * share intent, note mode and the last aya saved on Back.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Quran page reader (OnlyQuran on) and Go-to, run from the sura list. */
public class QuranPageTest extends AppHost {
	/**
	 * The tests expect this prefix right after a sura's header line, and sura 9's header must not
	 * be followed by it.
	 */
	static final String BASMALA = "\u0628\u0650\u0633\u0652\u0645\u0650 ";
	/**
	 * Controller of the reader that follow() built most recently. It is static and each reader()
	 * call replaces it, so goTo() and the Back test act on the latest reader.
	 */
	private static ActivityController<ayaoactivity> ctl;

	private static void pref(String key) {
		// commit() writes synchronously, so the value is stored before start() or a later click
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(key, true).commit();
	}

	/** OnlyQuran saved as the settings screen saves it; a tap on sura `sura` in the list opens the page reader. */
	private static ayaoactivity reader(int sura) throws Exception {
		pref("OnlyQuran");
		start();
		ListView suras = (ListView) mainactivity.mostCurrent._listvsura.getObject();
		// List positions are 0-based, so sura 2 is row 1. A freshly built row view is passed as
		// the clicked view.
		suras.performItemClick(suras.getAdapter().getView(sura - 1, null, suras), sura - 1, sura - 1);
		return follow();
	}

	private static ayaoactivity follow() throws Exception {
		// getNextStartedActivity() removes the intent the click recorded, and setup() then takes
		// the reader through create, start and resume.
		ctl = Robolectric.buildActivity(ayaoactivity.class, shadowOf(app()).getNextStartedActivity()).setup();
		waitPage();
		return ctl.get();
	}

	/** The page is read on a worker thread: waits for it, then lets the button column slide in. */
	private static void waitPage() throws Exception {
		idle(300);
		// The wait is bounded at 1000 rounds of about 10 ms. If the progress bar never hides, the
		// loop ends without failing and the test's later assertions decide the result.
		for (int i = 0; i < 1000 && ayaoactivity.mostCurrent._progressbar.getVisible(); i++) {
			Thread.sleep(10);
			idle(10);
		}
		// Gives the button column time to finish sliding in, so action() finds its buttons.
		idle(1200);
	}

	private static ViewGroup pagePanel() {
		// The first child of the content scroll holds the page TextView at index 0 and the
		// selected aya's button column at index 1.
		return (ViewGroup) ayaoactivity.mostCurrent._contentscroll.getPanel().GetView(0).getObject();
	}

	private static TextView page() {
		return (TextView) pagePanel().getChildAt(0);
	}

	/** Nav bar: 0 page label, 1 page back, 2 page next, 3 aya label, 4 aya back, 5 aya next. */
	private static void nav(int i) throws Exception {
		((ViewGroup) ayaoactivity.mostCurrent._navpanel.getObject()).getChildAt(i).performClick();
		waitPage();
	}

	/** The selected aya's button column: 0 play, 1 share, 2 star, 3 note. */
	private static TextView action(int i) {
		return (TextView) ((ViewGroup) pagePanel().getChildAt(1)).getChildAt(i);
	}

	private static void tapAya(int n) {
		Spanned s = (Spanned) page().getText();
		// n indexes the array of clickable spans on the current page. On page 1 the note test uses
		// index 2 and expects AyaID 3.
		s.getSpans(0, s.length(), ClickableSpan.class)[n].onClick(page());
	}

	private static void drag(float dx) throws Exception {
		long t = SystemClock.uptimeMillis();
		// The gesture is a press at x=300, a move and a release at 300+dx, 50 ms apart. The tests
		// show that dx=400 moves from page 3 to 4 and dx=-400 moves back to 3.
		page().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		page().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 + dx, 300, 0));
		page().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
		waitPage();
	}

	/** Opens Go-to from a nav label (the reader pauses under it), picks `row`; the system closes Go-to and resumes the reader. */
	private static List<View> goTo(int navLabel, String row) throws Exception {
		nav(navLabel);
		Intent i = shadowOf(app()).getNextStartedActivity();
		// The reader is paused by hand before Go-to is built, because the test has to copy the
		// system's order of lifecycle calls itself.
		ctl.pause();
		ActivityController<gotoactivity> c = Robolectric.buildActivity(gotoactivity.class, i).setup();
		idle(500);
		List<View> rows = all(gotoactivity.mostCurrent._scrollview.getPanel().getObject());
		// all() lists the panel itself first, so removing index 0 leaves only the rows. The
		// returned size is therefore the number of choices, for example 604 pages.
		rows.remove(0);
		// Every row whose text matches is clicked, not only the first one.
		for (View v : rows)
			if (((TextView) v).getText().toString().equals(row))
				v.performClick();
		idle(500);
		assertTrue(c.get().isFinishing());
		// The reader is resumed after Go-to pauses and before it is stopped and destroyed, as the
		// system would do. waitPage() then lets the new page load.
		c.pause();
		ctl.resume();
		c.stop().destroy();
		waitPage();
		return rows;
	}

	/**
	 * Collects views depth-first, each parent before its children. AdapterView children are not
	 * walked, because the adapter manages those rows.
	 */
	private static List<View> all(View v) {
		List<View> l = new ArrayList<>();
		l.add(v);
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
				l.addAll(all(((ViewGroup) v).getChildAt(k)));
		return l;
	}

	private static int star(int aya) {
		// Reads the Save database read-only from the app's files dir. The result is -1 when the
		// aya has no row, and the finally block closes the database even when the query throws.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getFilesDir() + "/Save", null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT star FROM save WHERE aya=" + aya, null)) {
			return c.moveToFirst() ? c.getInt(0) : -1;
		} finally {
			db.close();
		}
	}

	@Test
	public void pageShowsSuraHeaderBasmalaAndTheCurrentAyaHighlighted() throws Exception {
		reader(2);
		Spanned s = (Spanned) page().getText();
		// The message of the assertion is the page text, so a failure shows what was actually
		// drawn.
		assertTrue(s.toString(), s.toString().startsWith("البقرة\n" + BASMALA));
		int marked = 0;
		for (BackgroundColorSpan b : s.getSpans(0, s.length(), BackgroundColorSpan.class))
			if (b.getBackgroundColor() != ayaoactivity._bgcolor && ++marked > 0)
				assertTrue(s.subSequence(s.getSpanStart(b), s.getSpanEnd(b)).toString().endsWith("الٓمٓ﴿١﴾ "));
		assertEquals(1, marked);
		int at = s.toString().indexOf("الٓمٓ");
		// The last span returned at the first letter of aya 1 must not have the background colour.
		BackgroundColorSpan[] over = s.getSpans(at, at + 1, BackgroundColorSpan.class);
		assertNotEquals("drawn over aya 1", ayaoactivity._bgcolor, over[over.length - 1].getBackgroundColor());
		ayaoactivity a = ayaoactivity.mostCurrent;
		assertEquals("Бақара|Саҳифа: 2|Оят: 1", a._titlelabel.getText() + "|" + a._pagelabel.getText() + "|" + a._ayalabel.getText());
		// Sura 9 shows its header line without the basmala.
		reader(9);
		s = (Spanned) page().getText();
		assertTrue(s.toString().contains("التوبة\n") && !s.toString().contains("التوبة\n" + BASMALA));
	}

	@Test
	public void nextPageByButtonAndBySwipe() throws Exception {
		reader(2);
		nav(2);
		assertEquals(3, ayaoactivity._pageno);
		drag(400);
		assertEquals(4, ayaoactivity._pageno);
		drag(-400);
		assertEquals(3, ayaoactivity._pageno);
	}

	@Test
	public void ayaAndPageStayWithinTheirBounds() throws Exception {
		reader(1);
		nav(4);
		nav(1);
		assertEquals(1, ayaoactivity._ayaid);
		assertEquals(1, ayaoactivity._pageno);
		// Sura 114 opens at its first aya, id 6231. Five aya-next presses reach 6236, its last
		// aya, so the sixth press and the page-next press must both be held at the end.
		reader(114);
		for (int k = 0; k < 6; k++)
			nav(5);
		nav(2);
		assertEquals(6236, ayaoactivity._ayaid);
		assertEquals(604, ayaoactivity._pageno);
	}

	@Test
	public void goToPageAndGoToAyaBringTheReaderThere() throws Exception {
		reader(2);
		// Page 300 lies in sura 18, so the aya Go-to that follows lists that sura's 110 ayas.
		// Picking aya 1 lands on page 293.
		assertEquals(604, goTo(0, "300").size());
		assertEquals(300, ayaoactivity._pageno);
		assertEquals(18, ayaoactivity._suraid);
		assertEquals(110, goTo(3, "1").size());
		assertEquals(293, ayaoactivity._pageno);
		assertEquals(1, ayaoactivity._ayano);
	}

	@Test
	public void starTogglesTheSavedStar() throws Exception {
		reader(2);
		action(2).performClick();
		idle(500);
		// The first aya of sura 2 has id 8, because sura 1 has 7 ayas.
		assertEquals(1, star(8));
		// Tapping the aya selects it again and redraws the button column, so the star's glyph
		// reflects the stored star.
		tapAya(0);
		waitPage();
		assertEquals(String.valueOf((char) 0xE838), action(2).getText().toString());
		action(2).performClick();
		idle(500);
		assertEquals(0, star(8));
	}

	@Test
	public void shareSendsTextTranslationSuraAndPlace() throws Exception {
		reader(2);
		action(1).performClick();
		Intent i = shadowOf(app()).getNextStartedActivity();
		// The share intent is wrapped in a chooser, so the text is read from the inner intent in
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		assertEquals("الٓمٓ\nАлиф. Лам. Мим\n\nБақара(البقرة) 1\nСаҳифа: 2\nҲизб: 1\nҶузъ: 1",
				((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void noteModeOpensTheNoteEditorForTheTappedAya() throws Exception {
		pref("OnlyQuran");
		mainactivity m = start();
		// Clicks row 1 of each ListView in the main screen except the sura list. It then clicks
		// the button with glyph 0xE145 in the activity that opens, and the reader starts from
		// there.
		for (View v : all(root(m)))
			if (v instanceof ListView && v != mainactivity.mostCurrent._listvsura.getObject())
				((ListView) v).performItemClick(v, 1, 1);
		for (View v : all(root(next())))
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(String.valueOf((char) 0xE145)))
				v.performClick();
		idle(500);
		follow();
		assertEquals(1, ayaoactivity._pageno);
		tapAya(2);
		// In this mode a tapped aya closes the reader and starts noteactivity with that aya's id.
		assertTrue(ctl.get().isFinishing());
		Activity note = next();
		assertTrue(note instanceof noteactivity);
		assertEquals(3, note.getIntent().getIntExtra("AyaID", 0));
	}

	@Test
	public void backSavesTheLastAyaReadAndColorBlackIsHonoured() throws Exception {
		pref("ColorBlack");
		ayaoactivity r = reader(3);
		assertEquals(android.graphics.Color.WHITE, page().getCurrentTextColor());
		action(0).performClick(); // play first explains the storage permission in a message
		idle(300);
		View yes = BookmarksTest.first(root(r), TextView.class, app().getString(R.string.Yes));
		// Before each key the reader must still be open. Volume-down leaves the message in place,
		// the first Back removes it, and the second Back closes the reader.
		for (int key : new int[] { KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK }) {
			assertFalse(r.isFinishing());
			r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			assertEquals("the message stays until Back", key != KeyEvent.KEYCODE_BACK, yes.isAttachedToWindow());
		}
		assertTrue(r.isFinishing());
		ctl.pause().stop().destroy();
		// The value 294 is aya 1 of sura 3, since suras 1 and 2 have 7 + 286 = 293 ayas.
		assertEquals(294, PreferenceManager.getDefaultSharedPreferences(app()).getInt("Last_Aya_Read", 0));
	}
}
