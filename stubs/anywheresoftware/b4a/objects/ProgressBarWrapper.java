// Stand-in for B4A's ProgressBarWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;

/** ProgressBar (the default circular style). */
public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ProgressBar(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void setIndeterminate(boolean value) {
		getObject().setIndeterminate(value);
	}
}
