/*
 * Robolectric tests of aya recitation. The reader's play button starts the play service, which the
 * test then creates and starts through a `ServiceController`. `ShadowMediaPlayer` plays empty
 * files of a known length, so idling drives each completion. The tests check the foreground
 * notification, repeats from the Reply preference, the reader following the playing aya, stopping,
 * the download-error toast and the storage-permission steps, reading state from static fields of
 * play and ayaactivity.
 */
package com.Elvevan.TafsirTajiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayTest extends AppHost {
	static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE, WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/** The reader opened from the sura list at Al-Fatiha, aya 1. */
	private static ayaactivity reader() throws Exception {
		start();
		ListView suras = (ListView) mainactivity.mostCurrent._listvsura.getObject();
		suras.performItemClick(suras.getAdapter().getView(0, null, suras), 0, 0);
		idle(500);
		return (ayaactivity) next();
	}

	/** Puts the recitation of Al-Fatiha's aya `id` where play looks for it (file S<id*sura*page*aya>.ogg); the player knows it lasts 1 s. */
	private static void cache(int id) throws Exception {
		// In the name, sura and page are both 1 for Al-Fatiha, so sura*page*aya reduces to id*id;
		// aya 3 gives S9.ogg.
		File f = new File(Environment.getExternalStorageDirectory(), "sedd/Quran Tajik/H0/S" + id * id + ".ogg");
		f.getParentFile().mkdirs();
		f.createNewFile();
		// `MediaInfo(1000, 0)` means a 1000 ms duration and no preparation delay, so each
		// `idle(1000)` reaches one completion.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static void pref(String key, Object v) {
		// Reply is stored as a string, so any value that is not a Boolean is written with
		// `putString`.
		if (v instanceof Boolean)
			PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(key, (Boolean) v).commit();
		else
			PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(key, (String) v).commit();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** Taps Play on the current aya and brings up the service that the app started, as the system does. */
	private static ServiceController<play> tapPlay(ayaactivity r) throws Exception {
		find(root(r), "\uE037").performClick();
		idle(300);
		// Robolectric only records `startService`. Building the service from the recorded intent
		// runs `onCreate` and `onStartCommand` as the system would.
		Intent i = shadowOf(app()).getNextStartedService();
		assertNotNull("play service not started", i);
		ServiceController<play> c = Robolectric.buildService(play.class, i).create().startCommand(0, 0);
		idle(300);
		return c;
	}

	@Test
	public void cachedAyaPlaysWithNotificationRepeatsPerReplyThenReaderFollowsNextAya() throws Exception {
		shadowOf(app()).grantPermissions(READ, WRITE);
		pref("Reply", "2");
		for (int id = 1; id <= 3; id++)
			cache(id);
		ayaactivity r = reader();
		play p = tapPlay(r).get();
		// The service must be in the foreground with notification id 4.
		assertEquals(4, ((ShadowService) Shadow.extract(p)).getLastForegroundNotificationId());
		assertTrue(play._mediaplayer.IsPlaying());
		assertEquals(1, play._currentayaid);
		assertTrue(r._msgbutton.getVisible());
		idle(1000); // first end: Reply 2 plays aya 1 again
		assertTrue(play._mediaplayer.IsPlaying());
		assertEquals(1, ayaactivity._ayaid);
		idle(1000); // second end: the reader moves to aya 2, which plays
		assertEquals(2, ayaactivity._ayaid);
		assertEquals(2, ayaactivity._playingid);
		assertEquals(2, play._currentayaid);
		assertTrue(play._mediaplayer.IsPlaying());
		assertNotNull("playing mark", root(r).findViewWithTag("Playing"));
		pref("Reply", "0"); // 0 repeats the same aya without end
		idle(3000);
		assertEquals(2, ayaactivity._ayaid);
		assertTrue(play._mediaplayer.IsPlaying());
	}

	@Test
	public void stopStopsPlaybackAndTheService() throws Exception {
		shadowOf(app()).grantPermissions(READ, WRITE);
		cache(1);
		cache(2);
		ayaactivity r = reader();
		ServiceController<play> c = tapPlay(r);
		assertTrue(play._mediaplayer.IsPlaying());
		((View) r._msgbutton.getObject()).performClick();
		idle(300);
		assertFalse(play._mediaplayer.IsPlaying());
		assertEquals(0, play._currentayaid);
		assertEquals(0, ayaactivity._playingid);
		assertNull(root(r).findViewWithTag("Playing"));
		assertFalse(r._msgbutton.getVisible());
		// Stop also stops the service, which appears in the stopped-service queue. `destroy` then
		// ends the controller's instance.
		assertEquals(play.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		c.destroy();
		idle(2000); // no completion moves the reader any more
		assertEquals(1, ayaactivity._ayaid);
		tapPlay(r); // played again, then the reader is closed with its back arrow
		assertTrue(play._mediaplayer.IsPlaying());
		find(root(r), "\uE5C4").performClick();
		// Pausing the closing reader stops playback and stops the service once more.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(r);
		assertFalse(play._mediaplayer.IsPlaying());
		assertNotNull(shadowOf(app()).getNextStoppedService());
	}

	@Test
	public void missingFileWithoutNetworkFailsIntoTheReadersToast() throws Exception {
		pref("Stream", true); // streaming: no storage permission asked
		cache(2); // the next aya is cached, so only aya 1 is fetched
		ayaactivity r = reader();
		tapPlay(r);
		// Streaming requests no permission. The loop sleeps 100 ms between idles, up to 300 times,
		// so work on other threads can reach the error toast.
		assertNull(shadowOf(r).getLastRequestedPermission());
		String error = app().getString(R.string.Aya_toast_DownloadError);
		for (int i = 0; i < 300 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(100);
			idle(10);
		}
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertFalse(play._mediaplayer.IsPlaying());
		assertEquals(0, ayaactivity._playingid);
		// The failed fetch leaves no S1.ogg behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "sedd/Quran Tajik/H0/S1.ogg").exists());
	}

	@Test
	public void streamOffAsksStoragePermissionsMakesTheFoldersThenPlays() throws Exception {
		ayaactivity r = reader();
		find(root(r), "\uE037").performClick();
		idle(300);
		// Yes in the app's explanation dialog leads on to the system request. A refusal of READ
		// starts no service.
		find(root(r), app().getString(R.string.Yes)).performClick(); // the app's explanation first
		idle(300);
		r.onRequestPermissionsResult(1, new String[] { READ }, new int[] { PackageManager.PERMISSION_DENIED }); // refused: nothing plays
		idle(300);
		assertNull(shadowOf(app()).getNextStartedService());
		find(root(r), "\uE037").performClick();
		idle(300);
		find(root(r), app().getString(R.string.Yes)).performClick();
		idle(300);
		assertEquals(READ, shadowOf(r).getLastRequestedPermission().requestedPermissions[0]);
		// Granting READ leads to a request for WRITE. Once both are granted, the folders are made
		// and the service starts.
		r.onRequestPermissionsResult(1, new String[] { READ }, new int[] { PackageManager.PERMISSION_GRANTED });
		idle(300);
		assertEquals(WRITE, shadowOf(r).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(app()).grantPermissions(READ, WRITE);
		r.onRequestPermissionsResult(1, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
		idle(300);
		// Nine folders must exist, H0 through H8.
		for (int h = 0; h <= 8; h++)
			assertTrue(new File(Environment.getExternalStorageDirectory(), "sedd/Quran Tajik/H" + h).isDirectory());
		assertNotNull(shadowOf(app()).getNextStartedService());
	}
}
