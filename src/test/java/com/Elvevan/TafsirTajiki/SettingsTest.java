/*
 * Drives the settings screen, which opens from the main drawer. Each setting is a child of the
 * settings scroll panel, chosen by index, and its last child is a full-size button that receives
 * the tap. A list or seek pop-up is added as the activity view's last child and is removed when it
 * closes. The tests read the stored preferences and the rows' labels after switches, list picks,
 * seek moves and cancels.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

public class SettingsTest extends AppHost {
	/** From the sura list, opens the drawer with the menu button and taps its item at pos (3 = settings, 4 = help). */
	private static Activity drawer(int pos) throws Exception {
		((ViewGroup) mainactivity.mostCurrent._panbar.getObject().getChildAt(1)).getChildAt(1).performClick();
		// This waits for the drawer to open before its list is used.
		idle(300);
		ViewGroup menu = mainactivity.mostCurrent._panmenu.getObject();
		// The menu list is the last child of the drawer panel.
		ListView lv = (ListView) menu.getChildAt(menu.getChildCount() - 1);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		idle(300);
		return next();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	/** Settings row i: 0 label, 1 OnlyQuran, 2 ColorBlack, 3 fontQ, 4 label, 5 Qary, 6 Reply, 7 Stream. */
	private static ViewGroup row(int i) {
		return (ViewGroup) settingactivity.mostCurrent._setting._scrollview.getPanel().getObject().getChildAt(i);
	}

	/** Taps row i (the full-size button on top of it). */
	private static ViewGroup tap(int i) {
		ViewGroup row = row(i);
		row.getChildAt(row.getChildCount() - 1).performClick();
		idle(300);
		return row;
	}

	/** The pop-up settingui lays over the whole screen; [0] is its list or seek panel. */
	private static ViewGroup popup() {
		ViewGroup act = (ViewGroup) settingactivity.mostCurrent._activity.getObject();
		// The activity view holds the title bar's panel plus any pop-ups, so the last child is the
		// newest pop-up.
		return (ViewGroup) act.getChildAt(act.getChildCount() - 1);
	}

	/** How many pop-ups lie over the screen (the activity holds the title bar's panel and them). */
	private static int popups() {
		// Subtracting 1 for the title bar's panel assumes the activity view has no other children.
		return ((ViewGroup) settingactivity.mostCurrent._activity.getObject()).getChildCount() - 1;
	}

	/** The title bar's back button. */
	private static void close() {
		((ViewGroup) settingactivity.mostCurrent._headerpanel.getObject().getChildAt(1)).getChildAt(1).performClick();
		idle(300);
	}

	private static void pick(int pos) {
		ListView lv = (ListView) popup().getChildAt(0);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		idle(500);
	}

	/** Taps the dark shade around the pop-up. */
	private static void shade() {
		// Clicking the pop-up root itself counts as a tap on the shade around its panel.
		popup().performClick();
		idle(500);
		assertEquals(0, popups());
	}

	/** Moves the pop-up's seek bar one step as its arrow keys do (a user's change). */
	private static void move(int key) {
		((ViewGroup) popup().getChildAt(0)).getChildAt(1).onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
	}

	@Test
	public void onlyQuranSwitchMakesTheSuraListOpenTheQuranReader() throws Exception {
		mainactivity list = start();
		drawer(3);
		ViewGroup row = tap(1);
		assertTrue(prefs().getBoolean("OnlyQuran", false));
		assertTrue(((CompoundButton) row.getChildAt(0)).isChecked());
		Activity settings = settingactivity.mostCurrent;
		close();
		assertTrue(settings.isFinishing());
		ListView suras = (ListView) list._listvsura.getObject();
		// The same main activity is used without restarting, so this click shows that the stored
		// OnlyQuran value is used once settings close.
		suras.performItemClick(suras.getAdapter().getView(1, null, suras), 1, 1);
		idle(300);
		assertTrue(next() instanceof ayaoactivity);
	}

	@Test
	public void switchTapsToggleAndReopenedSettingsShowStoredValues() throws Exception {
		start();
		drawer(3);
		tap(2);
		assertTrue(prefs().getBoolean("ColorBlack", false));
		tap(2);
		assertFalse(prefs().getBoolean("ColorBlack", true));
		tap(7);
		close();
		// These values are written while settings are closed, so the reopened screen has to read
		// them from storage.
		prefs().edit().putString("fontQ", "1").putString("Reply", "0").commit();
		drawer(3);
		assertTrue(((CompoundButton) row(7).getChildAt(0)).isChecked());
		assertFalse(((CompoundButton) row(2).getChildAt(0)).isChecked());
		assertEquals("Noto Naskh Arabic", ((TextView) row(3).getChildAt(1)).getText().toString());
		assertEquals("Ҳар оят 0 бор (0 — бе охир)", ((TextView) row(6).getChildAt(1)).getText().toString());
	}

	@Test
	public void listPickSavesItsIndexAndShowsTheChoice() throws Exception {
		start();
		drawer(3);
		ViewGroup row = tap(5);
		assertEquals(1, popups());
		List<String> items = texts(popup().getChildAt(0));
		assertEquals(9, items.size());
		// The current choice carries a check-mark prefix, and with Qary unset that is item 0.
		assertEquals("✓ Ҳонӣ ар-Рифоӣ", items.get(0));
		pick(3);
		// The pick is stored as its index in string form.
		assertEquals("3", prefs().getString("Qary", ""));
		assertEquals("Абдулбосит Абдуссамад", ((TextView) row.getChildAt(1)).getText().toString());
		assertEquals(0, popups());
		tap(5);
		assertEquals("✓ Абдулбосит Абдуссамад", texts(popup().getChildAt(0)).get(3));
	}

	@Test
	public void seekBarMoveAndSaveStoreTheRepeatCount() throws Exception {
		start();
		drawer(3);
		ViewGroup row = tap(6);
		ViewGroup seek = (ViewGroup) popup().getChildAt(0);
		SeekBar bar = (SeekBar) seek.getChildAt(1);
		assertEquals(1, bar.getProgress());
		move(KeyEvent.KEYCODE_DPAD_RIGHT);
		move(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("Ҳар оят 3 бор (0 — бе охир)", ((TextView) seek.getChildAt(0)).getText().toString());
		// Moving the bar changes only the label; Reply stays "1" until the save button (child 2)
		// is pressed.
		assertEquals("1", prefs().getString("Reply", ""));
		seek.getChildAt(2).performClick();
		idle(500);
		assertEquals("3", prefs().getString("Reply", ""));
		assertEquals("Ҳар оят 3 бор (0 — бе охир)", ((TextView) row.getChildAt(1)).getText().toString());
		assertEquals(0, popups());
	}

	@Test
	public void tappingTheShadeCancelsAPopUpAndTheNextOneStillSaves() throws Exception {
		start();
		drawer(3);
		tap(5);
		// Tapping the shade closes the pop-up without saving, so Qary stays "0".
		shade();
		assertEquals("0", prefs().getString("Qary", ""));
		tap(3);
		assertEquals(2, texts(popup().getChildAt(0)).size());
		pick(1);
		assertEquals("1", prefs().getString("fontQ", ""));
		assertEquals("0", prefs().getString("Qary", ""));
		tap(6);
		move(KeyEvent.KEYCODE_DPAD_LEFT);
		// The left move is dropped when the shade is tapped.
		shade();
		assertEquals("1", prefs().getString("Reply", ""));
		tap(6);
		move(KeyEvent.KEYCODE_DPAD_RIGHT);
		((ViewGroup) popup().getChildAt(0)).getChildAt(2).performClick();
		idle(500);
		// The value 2 is the stored 1 plus one right step, so the cancelled left move did not
		// carry into the reopened pop-up.
		assertEquals("2", prefs().getString("Reply", ""));
		assertEquals(0, popups());
	}

	@Test
	public void helpOpensFromTheDrawerWithItsText() throws Exception {
		start();
		Activity help = drawer(4);
		assertTrue(help instanceof aboutactivity);
		List<String> t = texts(root(help));
		assertTrue(t.toString(), t.contains("Дар бораи барнома"));
		// The help text must start with the app name and its version line.
		assertTrue(t.toString(), t.stream().anyMatch(s -> s.startsWith("Тафсири тоҷикӣ\nВерсияи 1.0\n\nБарнома")));
	}
}
