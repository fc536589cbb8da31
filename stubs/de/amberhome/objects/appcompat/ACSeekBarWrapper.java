// Stand-in for the AppCompat library's ACSeekBarWrapper (de.amberhome.objects.appcompat), not served by any registry: written from this app's callers.
package de.amberhome.objects.appcompat;

import android.widget.SeekBar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** SeekBar; raises <event>_valuechanged(value, userChanged). */
public class ACSeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new SeekBar(ba.context));
		this.ba = ba;
		this.eventName = eventName;
		if (eventName.length() == 0)
			return;
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
				ba.raiseEvent(sb, eventName + "_valuechanged", progress, fromUser);
			}

			public void onStartTrackingTouch(SeekBar sb) {
			}

			public void onStopTrackingTouch(SeekBar sb) {
			}
		});
	}

	public int getValue() {
		return getObject().getProgress();
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}

	public void setMax(int max) {
		getObject().setMax(max);
	}
}
