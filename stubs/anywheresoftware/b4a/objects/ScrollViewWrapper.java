// Stand-in for B4A's ScrollViewWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Vertical ScrollView holding one inner panel (full width, innerHeight tall). */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private final PanelWrapper panel = new PanelWrapper();

	public void Initialize(BA ba, int innerHeight) {
		Initialize2(ba, innerHeight, "");
	}

	/** No scroll event sub exists in the app, so the event name is only kept. */
	public void Initialize2(BA ba, int innerHeight, String eventName) {
		ScrollView sv = new ScrollView(ba.context);
		BALayout inner = new BALayout(ba.context);
		sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		setObject(sv);
		panel.setObject(inner);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public PanelWrapper getPanel() {
		return panel;
	}

	/** Scrolls now and, when a layout is pending (the ScrollView clamps to the laid-out height), again after it. */
	public void setScrollPosition(final int y) {
		final ScrollView sv = getObject();
		sv.scrollTo(0, y);
		if (sv.isLaidOut() && !sv.isLayoutRequested())
			return;
		sv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				sv.removeOnLayoutChangeListener(this);
				sv.scrollTo(0, y);
			}
		});
	}
}
