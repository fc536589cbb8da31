// Stand-in for the support library's SwitchCompat (android.support.v7.widget), not served by any registry: a plain framework Switch, written from this app's callers.
package android.support.v7.widget;

import android.content.Context;
import android.widget.Switch;

/** Cast target of the settings switches; created by ACSwitchCompatWrapper. */
public class SwitchCompat extends Switch {
	public SwitchCompat(Context context) {
		super(context);
	}
}
