/*
 * Robolectric tests of the main screen (mainactivity): sura taps, the title-bar buttons, the
 * navigation drawer, the one-time rate prompt and the two-step back exit. Preferences are written
 * before `start()`. `started()` pops Robolectric's queue of started activities, so each check sees
 * what the latest tap launched. `comeBack` runs pause then resume through the instrumentation,
 * after which the tests look for the rate prompt.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppHost {
	private static void pref(String key, Object v) {
		// Only Integer and Boolean values work; anything else fails the Boolean cast. `commit`
		// writes synchronously, so the next `start()` sees the value.
		android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app()).edit();
		(v instanceof Integer ? e.putInt(key, (Integer) v) : e.putBoolean(key, (Boolean) v)).commit();
	}

	private static String str(String key) {
		// The resource is looked up by name, so tests compare against the app's own text.
		return app().getString(app().getResources().getIdentifier(key, "string", PKG));
	}

	/** The title bar's button i: 1 menu, 2 search, 3 continue. */
	private static View bar(int i) {
		// The buttons are siblings of `_butback`, taken by index from its parent, so the tests
		// rely on the bar's child order.
		return ((ViewGroup) mainactivity.mostCurrent._butback.getObject().getParent()).getChildAt(i);
	}

	private static void click(ListView lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		idle(100);
	}

	private static ListView menu() {
		// `GetView(1)` is the panel's second child, the drawer's item list.
		return (ListView) mainactivity.mostCurrent._panmenu.GetView(1).getObject();
	}

	private static boolean drawerOpen() {
		return mainactivity.mostCurrent._navidrawer.IsDrawerOpen2(mainactivity.mostCurrent._navidrawer.GRAVITY_LEFT);
	}

	private static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	private static void back(mainactivity a) {
		a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** The user leaves the list for another screen and comes back to it. */
	private static void comeBack(mainactivity a) {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		idle(500);
	}

	@Test
	public void suraTapOpensTheTafsirReaderOrTheQuranReader() throws Exception {
		start();
		click((ListView) mainactivity.mostCurrent._listvsura.getObject(), 1);
		assertTrue(next() instanceof ayaactivity);
		assertEquals(2, ayaactivity._suraid);
		Intent i;
		// With OnlyQuran set, tapping row 113 starts ayaoactivity with SuraID 114 instead of the
		// tafsir reader.
		pref("OnlyQuran", true);
		click((ListView) mainactivity.mostCurrent._listvsura.getObject(), 113);
		i = started();
		assertEquals(PKG + ".ayaoactivity", i.getComponent().getClassName());
		assertEquals(114, i.getIntExtra("SuraID", 0));
	}

	@Test
	public void continueButtonIsHiddenBeforeAnyReading() throws Exception {
		start();
		// No Last_Aya_Read was written, so the continue button is not visible.
		assertTrue(bar(3).getVisibility() != View.VISIBLE);
	}

	@Test
	public void continueButtonOpensTheReaderAtTheLastAyaRead() throws Exception {
		// This is written before `start()`, so the continue button is visible and starts the
		// reader with AyaID 300.
		pref("Last_Aya_Read", 300);
		start();
		assertEquals(View.VISIBLE, bar(3).getVisibility());
		bar(3).performClick();
		Intent i = started();
		assertEquals(PKG + ".ayaactivity", i.getComponent().getClassName());
		assertEquals(300, i.getIntExtra("AyaID", 0));
	}

	@Test
	public void searchButtonOpensSearch() throws Exception {
		start();
		bar(2).performClick();
		assertEquals(PKG + ".searchactivity", started().getComponent().getClassName());
	}

	@Test
	public void menuButtonAndMenuKeyOpenAndCloseTheDrawerWithTheVersionInItsHeader() throws Exception {
		mainactivity a = start();
		bar(1).performClick();
		idle(300);
		assertTrue(drawerOpen());
		// The drawer header holds the app title and version on two lines.
		assertTrue(texts(root(a)).contains("Тафсири тоҷикӣ\nВерсияи 1.0"));
		// The menu key toggles the drawer: the first press closes the open drawer and the second
		// reopens it.
		a.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		idle(300);
		assertFalse(drawerOpen());
		a.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(drawerOpen());
	}

	@Test
	public void drawerItemsOpenTheirScreensAndCloseTheDrawer() throws Exception {
		start();
		String[] screens = {"staractivity", "notelistactivity", "ayaactivity", "settingactivity", "aboutactivity"};
		for (int p = 0; p < 5; p++) {
			bar(1).performClick();
			// Each pass reopens the drawer, taps item p and expects the drawer closed. Item 2
			// starts the reader with Type "random", and every other item sends no Type.
			click(menu(), p);
			assertFalse(drawerOpen());
			Intent i = started();
			assertEquals(PKG + "." + screens[p], i.getComponent().getClassName());
			assertEquals(p == 2 ? "random" : null, i.getStringExtra("Type"));
		}
	}

	@Test
	public void ratePromptAppearsOnceAfterAMenuItemAndYesOpensTheStore() throws Exception {
		mainactivity a = start();
		bar(1).performClick();
		click(menu(), 4);
		// This drains the menu item's intent so that the later `started()` sees the rate link.
		started();
		comeBack(a);
		// Coming back sets Rate_App and shows the prompt. Child 1 of the card's first group
		// removes it, leaving one child in the root panel, and opens the market link.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("Rate_App", false));
		assertTrue(texts(root(a)).toString().contains(str("Yes")));
		ViewGroup card = (ViewGroup) mainactivity.mostCurrent._activity.GetView(1).getObject();
		((ViewGroup) card.getChildAt(0)).getChildAt(1).performClick();
		idle(100);
		assertEquals(1, mainactivity.mostCurrent._activity.getObject().getChildCount());
		Intent i = started();
		assertEquals(Uri.parse("market://details?id=" + PKG), i.getData());
		// A second menu trip does not show the prompt again, because Rate_App is already set.
		bar(1).performClick();
		click(menu(), 3);
		started();
		comeBack(a);
		assertEquals(1, mainactivity.mostCurrent._activity.getObject().getChildCount());
	}

	@Test
	public void rateYesWithoutAStoreAppOpensTheWebPageAndNoJustCloses() throws Exception {
		mainactivity a = start();
		bar(1).performClick();
		click(menu(), 3);
		started();
		comeBack(a);
		ViewGroup card = (ViewGroup) ((ViewGroup) mainactivity.mostCurrent._activity.GetView(1).getObject()).getChildAt(0);
		// With `checkActivities(true)`, starting an intent that nothing resolves throws, so the
		// market link fails. Only the web link is registered here, with a made-up browser entry,
		// and it is the one started.
		shadowOf(app()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PKG));
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "browser";
		ri.activityInfo.name = "Browser";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, ri);
		card.getChildAt(1).performClick();
		idle(100);
		assertEquals(web.getData(), started().getData());
	}

	@Test
	public void rateNoClosesThePromptAndOpensNothing() throws Exception {
		mainactivity a = start();
		bar(1).performClick();
		click(menu(), 3);
		started();
		comeBack(a);
		ViewGroup card = (ViewGroup) ((ViewGroup) mainactivity.mostCurrent._activity.GetView(1).getObject()).getChildAt(0);
		// Child 2 of the card removes the prompt and starts nothing.
		card.getChildAt(2).performClick();
		idle(100);
		assertEquals(1, mainactivity.mostCurrent._activity.getObject().getChildCount());
		assertNull(started());
	}

	@Test
	public void backRemovesTheDialogThenClosesTheDrawer() throws Exception {
		mainactivity a = start();
		bar(1).performClick();
		click(menu(), 3);
		started();
		comeBack(a);
		bar(1).performClick();
		assertTrue(drawerOpen());
		// The first back removes the prompt and leaves the drawer open. The second closes the
		// drawer, with no exit toast and no finish.
		back(a);
		assertEquals(1, mainactivity.mostCurrent._activity.getObject().getChildCount());
		assertTrue(drawerOpen());
		back(a);
		assertFalse(drawerOpen());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		mainactivity a = start();
		back(a);
		assertEquals(str("Main_toast_Exit"), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// 2500 ms after the first back is still within 3 s, so the second back finishes the
		// activity.
		idle(2500);
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAfterThreeSecondsOnlyWarnsAgain() throws Exception {
		mainactivity a = start();
		back(a);
		// After 3100 ms the first press has expired. The toast record is reset so the assertion
		// sees a new warning, not the earlier one.
		idle(3100);
		ShadowToast.reset();
		back(a);
		assertEquals(str("Main_toast_Exit"), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
