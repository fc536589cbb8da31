// Stand-in for the AppCompat library's ACSwitchCompatWrapper (de.amberhome.objects.appcompat), not served by any registry: written from this app's callers.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.SwitchCompat;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** On/off switch (no events are used by the app). */
public class ACSwitchCompatWrapper extends ViewWrapper<SwitchCompat> {
	/**
	 * Unlike the library, this stub raises no _checkedchange event.
	 */
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new SwitchCompat(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
}
