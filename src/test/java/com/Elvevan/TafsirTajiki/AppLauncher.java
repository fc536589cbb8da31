package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

/** Command-line start: Robolectric plays the Android host; starts `main`, follows the activities it starts,
 *  prints the texts of the final screen and saves a PNG screenshot (system property `screenshot`, default target/screenshot.png). */
public class AppLauncher {
	public static void main(String[] args) {
		// JUnitCore runs Run under the Robolectric runner, which builds the Android environment; a
		// plain main has none.
		Result r = JUnitCore.runClasses(Run.class);
		for (Failure f : r.getFailures())
			System.err.println(f.getTrace());
		// Exit status is 1 on any failure, after the traces are printed.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics makes draw() paint real pixels into the PNG.
	 */
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run extends AppHost {
		@Test
		public void run() throws Exception {
			Activity a = launch(main.class, new android.content.Intent(android.content.Intent.ACTION_MAIN));
			// Each started activity replaces the last, so the final one is printed and captured.
			for (Activity n = next(); n != null; n = next())
				a = n;
			idle(500);
			System.out.println("== " + a.getClass().getSimpleName() + " ==");
			for (String t : texts(root(a)))
				System.out.println(t);
			View d = root(a);
			// createBitmap throws if the root was never laid out and is 0 wide or high.
			Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
			d.draw(new Canvas(b));
			String path = System.getProperty("screenshot", "target/screenshot.png");
			try (FileOutputStream out = new FileOutputStream(path)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + path);
		}
	}
}
