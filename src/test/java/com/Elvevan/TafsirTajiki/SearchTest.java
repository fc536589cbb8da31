/*
 * Drives the search screen, which opens from the main title bar. Typing sets the edit's text, and
 * the test steps the looper so the delayed search starts and the worker thread runs until the
 * progress bar hides. firstRows() stops partway, when the first results show, so a test can act on
 * a search that is still running. The tests check results grouped under sura headers, a number
 * search that closes every cursor, the nothing-found state, clearing and cancelling, and which
 * reader a tapped result opens.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SearchTest extends AppHost {
	/** From the sura list, the title bar's search button (ButNext) opens the search screen. */
	private static searchactivity open() throws Exception {
		start();
		((ViewGroup) mainactivity.mostCurrent._panbar.getObject().getChildAt(1)).getChildAt(2).performClick();
		idle(100);
		return (searchactivity) next();
	}

	private static EditText edit(searchactivity s) {
		return (EditText) s._searchedit.getObject();
	}

	private static ListView list(searchactivity s) {
		return (ListView) s._resultlist.getObject();
	}

	/** Idles the main looper, with short sleeps for the worker thread, until the search is over (bounded). */
	private static void settle(searchactivity s) throws Exception {
		// The wait is bounded at 30 s of wall time. It ends as soon as the progress bar hides.
		for (long end = System.currentTimeMillis() + 30000; s._progressbar.getVisible() && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
			idle(5);
		}
	}

	/** Runs the main looper one task at a time until the first results are listed, leaving the search running. */
	private static void firstRows(searchactivity s) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; list(s).getCount() == 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(2);
			// Tasks are run one at a time so the search is not driven to its end. The loop stops
			// once any row is listed, while the worker may still be adding rows.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue(s._progressbar.getVisible());
	}

	/** Types as a user does: the search starts half a second after the last change; waits until it is over. */
	private static void type(searchactivity s, String text) throws Exception {
		edit(s).setText(text);
		// 700 ms is past the 650 ms at which the worker thread starts after the last change.
		idle(700);
		settle(s);
		assertFalse("search did not finish", s._progressbar.getVisible());
	}

	/** The result rows' maps (the sura header rows carry ""). */
	private static List<Map<?, ?>> results(searchactivity s) {
		List<Map<?, ?>> out = new java.util.ArrayList<>();
		for (int i = 0; i < list(s).getCount(); i++)
			if (list(s).getItemAtPosition(i) instanceof Map)
				out.add((Map<?, ?>) list(s).getItemAtPosition(i));
		return out;
	}

	@Test
	public void wordSearchListsMatchesUnderSuraHeadersWithACountBanner() throws Exception {
		searchactivity s = open();
		type(s, "الرحمان");
		List<String> seen = texts(root(s));
		assertEquals(48, results(s).size());
		// The list holds 48 result rows plus 18 sura header rows.
		assertEquals(48 + 18, list(s).getCount());
		assertEquals("1 - Фотиҳа (الفاتحة)", seen.get(0));
		// Index 2 is the location line of the first result, which sits under the Fotiha header at
		// index 0.
		assertEquals(" Фотиҳа 1 | Саҳифа: 1 | Ҳизб: 1 | Ҷузъ: 1 ", seen.get(2));
		assertTrue(seen.contains("55 - Раҳмон (الرحمن)"));
		assertTrue(seen.toString(), seen.contains("Ёфт шуд: 48"));
		assertFalse(s._nodatalabel.getVisible());
		idle(3000); // the banner slides out again
		assertFalse(texts(root(s)).contains("Ёфт шуд: 48"));
	}

	@Test
	public void numberSearchMatchesAyaOrPage() throws Exception {
		searchactivity s = open();
		CountingSQL quran = new CountingSQL("quran");
		// The counting database replaces the static _database before typing, so every query of the
		// search goes through it.
		searchactivity._database = quran;
		type(s, "255");
		// The count is 7 results plus 3 sura headers.
		assertEquals(7 + 3, list(s).getCount());
		// The search makes one query, plus one cursor for each of the 7 result rows.
		assertEquals(1 + 7, quran.cursors.size());
		assertEquals("the search closes each row's cursor", 0, quran.open());
		for (Map<?, ?> m : results(s))
			assertTrue(m.toString(), m.get("aya").equals(255) || m.get("page").equals(255));
		// The first result, 262, is aya 255 of sura 2 (7 + 255).
		assertEquals(262, results(s).get(0).get("id"));
	}

	@Test
	public void noMatchShowsTheNothingFoundLabel() throws Exception {
		searchactivity s = open();
		type(s, "ززززز");
		assertTrue(s._nodatalabel.getVisible());
		assertFalse(s._resultlist.getVisible());
		assertTrue(texts(root(s)).get(0).endsWith("Чизе ёфт нашуд"));
	}

	@Test
	public void oneLetterClearsTheListButOneDigitSearchesAndTheTitleButtonClearsAndStopsIt() throws Exception {
		searchactivity s = open();
		type(s, "ززززز");
		// After a search that found nothing, one letter gives an empty list and also hides the
		// nothing-found label.
		type(s, "ا");
		assertEquals(0, list(s).getCount());
		assertFalse(s._nodatalabel.getVisible());
		edit(s).setText("9");
		idle(600); // the worker thread starts at 650 ms
		firstRows(s);
		assertTrue(list(s).getCount() > 0);
		((View) s._nextbutton.getObject()).performClick();
		idle(1000);
		assertEquals("", edit(s).getText().toString());
		assertEquals(0, list(s).getCount());
		assertFalse(s._progressbar.getVisible());
	}

	@Test
	public void keyboardSearchActionStartsANewSearchAtOnceAndCancelsTheRunningOne() throws Exception {
		searchactivity s = open();
		edit(s).setText("الله");
		idle(600); // the worker thread starts at 650 ms
		firstRows(s);
		edit(s).setText("255");
		// The search action starts "255" at once.
		edit(s).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle(200);
		settle(s);
		assertEquals(7 + 3, list(s).getCount());
		// After the text change's delay has passed, the list must still hold the same 10 rows. The
		// earlier word search added nothing, and the delayed run gives the same result.
		idle(700);
		settle(s);
		assertEquals(7 + 3, list(s).getCount());
	}

	@Test
	public void tappingAResultOpensTheReaderAtThatAya() throws Exception {
		searchactivity s = open();
		type(s, "255");
		// Row 0 is a sura header, so clicking it starts no activity.
		list(s).performItemClick(null, 0, 0); // a sura header does nothing
		idle(100);
		assertNull(next());
		list(s).performItemClick(null, 1, 1);
		idle(100);
		ayaactivity a = (ayaactivity) next();
		assertEquals(262, a.getIntent().getIntExtra("AyaID", 0));
	}

	@Test
	public void withOnlyQuranAResultOpensTheQuranReader() throws Exception {
		// With OnlyQuran stored, the same row opens ayaoactivity instead of ayaactivity, with the
		// same AyaID.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("OnlyQuran", true).commit();
		searchactivity s = open();
		type(s, "255");
		list(s).performItemClick(null, 1, 1);
		idle(100);
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(ayaoactivity.class.getName(), i.getComponent().getClassName());
		assertEquals(262, i.getIntExtra("AyaID", 0));
	}
}
