/*
 * Robolectric tests of the notes list (notelistactivity) and the note editor (noteactivity). They
 * reuse BookmarksTest's static helpers to seed the Save database, open the drawer item and wait
 * for background loading. The list shows only rows with non-empty text, under sura headers. The
 * editor is opened from the list or launched directly with an AyaID extra, and its title-bar
 * glyphs save or leave.
 */
package com.Elvevan.TafsirTajiki;

import static com.Elvevan.TafsirTajiki.BookmarksTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class NotesTest extends AppHost {
	private ListView openNotes(int rows) throws Exception {
		// Drawer item 1 opens the notes list. `rows` counts sura headers as well as notes.
		notelistactivity n = (notelistactivity) drawer(mainactivity.mostCurrent, 1);
		ListView l = (ListView) n._lists.getObject();
		assertEquals(rows, loaded(l, rows));
		return l;
	}

	/** Types text into the editor and taps the title bar's save button. */
	private static void saveNote(noteactivity e, String text) {
		((EditText) e._noteedit.getObject()).setText(text);
		// The save button is found by its glyph character 0xe161.
		first(root(e), TextView.class, String.valueOf((char) 0xe161)).performClick();
		idle(100);
	}

	@Test
	public void listsNotesUnderSuraHeaders() throws Exception {
		start();
		// Aya 8's text is empty, so only ayas 1 and 255 are listed. That makes 4 rows, two headers
		// and two notes, each note showing its text and a detail line: 6 texts.
		save("INSERT INTO save VALUES (1,0,'first'),(8,1,''),(255,1,'last')");
		notelistactivity n = (notelistactivity) drawer(mainactivity.mostCurrent, 1);
		ListView l = (ListView) n._lists.getObject();
		assertEquals(4, loaded(l, 4));
		assertTrue(texts(root(n)).contains("2"));
		assertEquals("[1 - Фотиҳа (الفاتحة),  first,  Фотиҳа 1 | Саҳифа: 1 | Ҳизб: 1 | Ҷузъ: 1 , 2 - Бақара (البقرة),  last,  Бақара 248 | Саҳифа: 40 | Ҳизб: 8 | Ҷузъ: 2 ]",
				texts(l).toString());
	}

	@Test
	public void showsTheEmptyLabelWhenThereAreNoNotes() throws Exception {
		notelistactivity n = (notelistactivity) drawer(start(), 1);
		for (int i = 0; i < 50 && !n._nolistlabel.getVisible(); i++) {
			Thread.sleep(10);
			idle(20);
		}
		assertTrue(texts(root(n)).get(0).endsWith("\nҲоло қайде нест"));
		assertFalse(n._lists.getVisible());
	}

	@Test
	public void tapOpensTheEditorWithTheNote() throws Exception {
		start();
		save("INSERT INTO save VALUES (255,0,'my note')");
		ListView l = openNotes(2);
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		// The header row starts nothing. The note row opens the editor filled with the stored
		// text, the aya's title and its Arabic text.
		assertNull(shadowOf(app()).getNextStartedActivity());
		l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
		noteactivity e = (noteactivity) next();
		assertEquals(255, e.getIntent().getIntExtra("AyaID", 0));
		assertEquals("my note", ((EditText) e._noteedit.getObject()).getText().toString());
		assertTrue(texts(root(e)).contains("Бақара (البقرة) | Оят: 248"));
		assertTrue(texts(root(e)).get(1).startsWith("وَقَالَ لَهُمْ"));
	}

	@Test
	public void longPressAsksAndDeletesTheNoteOnYes() throws Exception {
		start();
		save("INSERT INTO save VALUES (1,1,'a'),(8,0,'b'),(255,0,'c')");
		ListView l = openNotes(5);
		notelistactivity n = notelistactivity.mostCurrent;
		longPress(l, 1);
		answer(n, "Не");
		assertEquals("1|a", saveRow(1));
		longPress(l, 1);
		// Assigning a `CountingSQL` to `_qurandb` before Yes lets the test count the cursors the
		// reload opens: 4, with none left open.
		CountingSQL quran = new CountingSQL("quran");
		notelistactivity._qurandb = quran;
		answer(n, "Ҳа");
		// Yes clears the text but keeps the star, so the row reads "1|".
		assertEquals("1|", saveRow(1));
		// The 5 rows (two headers, three notes) become 3 once sura 1's only note is gone.
		assertEquals(3, loaded(l, 3));
		assertEquals(" b", texts(l).get(1));
		assertEquals(4, quran.cursors.size());
		assertEquals("the reload closes each note's cursors", 0, quran.open());
	}

	@Test
	public void floatingButtonOpensTheReaderInNoteMode() throws Exception {
		start();
		openNotes(0);
		// Char 57669 is the floating button's glyph. It starts the reader with Type "Note".
		first(root(notelistactivity.mostCurrent), TextView.class, String.valueOf((char) 57669)).performClick();
		idle(300);
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(PKG + ".ayaactivity", i.getComponent().getClassName());
		assertEquals("Note", i.getStringExtra("Type"));
	}

	@Test
	public void editorInsertsANewNote() throws Exception {
		start();
		noteactivity e = launch(noteactivity.class, new Intent().putExtra("AyaID", 8));
		assertEquals("", ((EditText) e._noteedit.getObject()).getText().toString());
		// The text is stored trimmed, so " it's new " becomes "it's new" in a new row with star 0.
		saveNote(e, " it's new ");
		assertTrue(e.isFinishing());
		assertEquals("0|it's new", saveRow(8));
	}

	@Test
	public void editorUpdatesTheNoteBackLeavesItAndEmptyMeansNoNote() throws Exception {
		start();
		save("INSERT INTO save VALUES (1,1,'old')");
		ListView l = openNotes(2);
		l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
		noteactivity e = (noteactivity) next();
		((EditText) e._noteedit.getObject()).setText("lost");
		first(root(e), TextView.class, String.valueOf((char) 0xe5c4)).performClick();
		assertTrue(e.isFinishing());
		assertEquals("1|old", saveRow(1));
		e = launch(noteactivity.class, new Intent().putExtra("AyaID", 1));
		saveNote(e, "new");
		assertEquals("1|new", saveRow(1));
		e = launch(noteactivity.class, new Intent().putExtra("AyaID", 1));
		// Whitespace-only text empties the note but keeps the row and its star.
		saveNote(e, "  ");
		assertEquals("1|", saveRow(1));
	}
}
