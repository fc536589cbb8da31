// Stand-in for B4A's ConcreteViewWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Wrapper of any existing View (from GetView or ConvertToWrapper). */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
