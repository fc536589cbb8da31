// Stand-in for the GestureDetector library class GestureDetectorForB4A (flm.b4a.gesturedetector), not served by any registry: written from this app's callers.
package flm.b4a.gesturedetector;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;

/**
 * android.view.GestureDetector on a view. Raises <event>_onsingletapup(x, y, MotionEvent) and
 * <event>_ondrag(deltaX, deltaY, MotionEvent) with the distance moved since the finger went down.
 * The view's own touch handling (clicks, clickable text) still runs.
 */
public class GestureDetectorForB4A {
	public void SetOnGestureListener(final BA ba, final View view, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul);
		final GestureDetector gd = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				ba.raiseEvent(view, ev + "_onsingletapup", e.getX(), e.getY(), e);
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (e1 != null)
					ba.raiseEvent(view, ev + "_ondrag", e2.getX() - e1.getX(), e2.getY() - e1.getY(), e2);
				return true;
			}
		});
		view.setClickable(true);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				gd.onTouchEvent(event);
				return false;
			}
		});
	}
}
