// Stand-in for the AppCompat library's ACFlatButtonWrapper (de.amberhome.objects.appcompat), not served by any registry: written from this app's callers.
package de.amberhome.objects.appcompat;

import android.widget.Button;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

/** Flat (borderless) Button; raises <event>_click / _longclick. */
public class ACFlatButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Button(ba.context, null, android.R.attr.borderlessButtonStyle));
		super.innerInitialize(ba, eventName, true);
	}
}
