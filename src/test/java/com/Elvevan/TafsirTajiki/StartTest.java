/*
 * Starts the main activity and checks that the quran database file was written non-empty and the
 * Save file created in the files dir. It also checks that the sura list has 114 rows, that row 0
 * shows sura 1's names and its aya count and revelation order, and that row 114's label is among
 * the activity's view texts.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.List;

import org.junit.Test;

public class StartTest extends AppHost {
	@Test
	public void mainPreparesDatabasesAndOpensTheSuraList() throws Exception {
		mainactivity list = start();
		assertTrue(new java.io.File(app().getFilesDir(), "quran").length() > 0);
		assertTrue(new java.io.File(app().getFilesDir(), "Save").exists());
		ListView suras = (ListView) mainactivity.mostCurrent._listvsura.getObject();
		assertEquals(114, suras.getAdapter().getCount());
		List<String> row = texts(suras.getAdapter().getView(0, null, suras));
		assertTrue(row.toString(), row.get(0).startsWith("1 - الفاتحة\nФотиҳа"));
		assertEquals("Оятҳо: 7 • Тартиби нузул: 5", row.get(1));
		assertTrue(texts(root(list)).toString(), texts(root(list)).contains("114 - الناس\nНос"));
	}
}
