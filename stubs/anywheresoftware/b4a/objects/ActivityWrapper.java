// Stand-in for B4A's ActivityWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity's root layout (ba.vg); the activity_* events are raised by the activity glue code. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), ba.activity.getIntent());
	}

	/** Throws when there is no child at index. */
	public ConcreteViewWrapper GetView(int index) {
		return PanelWrapper.getView(getObject(), index);
	}
}
