// Stand-in for B4A's MediaPlayerWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import java.io.File;

/** android.media.MediaPlayer playing local files; raises <event>_complete when a file ends. */
public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(final BA ba, String eventName) {
		if (mp != null)
			mp.release();
		final String ev = eventName.toLowerCase(BA.cul);
		mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer p) {
				ba.raiseEvent(MediaPlayerWrapper.this, ev + "_complete");
			}
		});
	}

	/** Loads and prepares dir/file. */
	public void Load(String dir, String file) throws java.io.IOException {
		mp.reset();
		mp.setDataSource(new File(dir, file).getPath());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void Stop() {
		if (mp.isPlaying())
			mp.stop();
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}
}
