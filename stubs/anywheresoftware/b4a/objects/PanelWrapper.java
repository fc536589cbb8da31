// Stand-in for B4A's PanelWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Panel = BALayout (absolute layout); iterable over its children. */
public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** Throws when there is no child at index. */
	public ConcreteViewWrapper GetView(int index) {
		return getView(getObject(), index);
	}

	static ConcreteViewWrapper getView(ViewGroup vg, int index) {
		View v = vg.getChildAt(index);
		if (v == null)
			throw new RuntimeException("No view at index " + index + " (" + vg.getChildCount() + " views).");
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public int getSize() {
		return getObject().getChildCount();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}
