// Stand-in for the AppCompat library's AppCompatBase (de.amberhome.objects.appcompat), not served by any registry: written from this app's callers.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.BA;

/** Theme and system-bar metrics, click effect, elevation. */
public class AppCompatBase {
	/** Value of the app theme's attribute `name` (e.g. colorPrimary), looked up by name in the app package, then in android. */
	public int GetThemeAttribute(BA ba, String name) {
		Context c = ba.context;
		int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
		if (id == 0)
			id = c.getResources().getIdentifier(name, "attr", "android");
		TypedValue tv = new TypedValue();
		c.getTheme().resolveAttribute(id, tv, true);
		return tv.data;
	}

	public int GetMaterialActionBarHeight(BA ba) {
		TypedValue tv = new TypedValue();
		if (ba.context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			return TypedValue.complexToDimensionPixelSize(tv.data, ba.context.getResources().getDisplayMetrics());
		return dip(ba, 56);
	}

	public int GetStatusBarHeight(BA ba) {
		return androidDimen(ba, "status_bar_height", 24);
	}

	public int GetNavigationBarHeight(BA ba) {
		return androidDimen(ba, "navigation_bar_height", 48);
	}

	private static int androidDimen(BA ba, String name, int defaultDip) {
		int id = ba.context.getResources().getIdentifier(name, "dimen", "android");
		return id != 0 ? ba.context.getResources().getDimensionPixelSize(id) : dip(ba, defaultDip);
	}

	private static int dip(BA ba, int v) {
		return Math.round(v * ba.context.getResources().getDisplayMetrics().density);
	}

	/** Ripple touch feedback drawn over the view (borderless or bounded). */
	public void SetClickEffect(BA ba, View view, boolean borderless) {
		TypedValue tv = new TypedValue();
		view.getContext().getTheme().resolveAttribute(
				borderless ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground, tv, true);
		if (tv.resourceId != 0)
			view.setForeground(view.getContext().getDrawable(tv.resourceId));
	}

	public void SetElevation(View view, float elevation) {
		view.setElevation(elevation);
	}
}
