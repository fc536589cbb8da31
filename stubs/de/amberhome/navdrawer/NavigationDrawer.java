// Stand-in for the NavigationDrawer library class (de.amberhome.navdrawer), not served by any registry: written from this app's callers over plain framework views.
package de.amberhome.navdrawer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * One view is added to the parent: a layout holding the content panel, a scrim (tap closes the drawer) and the
 * navigation panel, which slides in from its side. The drawer is at most the parent width less 64dip.
 */
public class NavigationDrawer {
	public final int GRAVITY_LEFT = Gravity.LEFT;
	private final PanelWrapper content = new PanelWrapper(), navigation = new PanelWrapper();
	private View scrim;
	private int gravity, width;
	private boolean open;

	public void Initialize2(BA ba, String eventName, PanelWrapper parent, int drawerWidth, int gravity) {
		this.gravity = gravity;
		int w = parent.getWidth(), h = parent.getHeight();
		width = Math.min(drawerWidth, w - Math.round(64 * ba.context.getResources().getDisplayMetrics().density));
		BALayout root = new BALayout(ba.context);
		parent.AddView(root, 0, 0, w, h);
		content.setObject(new BALayout(ba.context));
		root.addView(content.getObject(), new BALayout.LayoutParams(0, 0, w, h));
		scrim = new View(ba.context);
		scrim.setBackgroundColor(Color.argb(100, 0, 0, 0));
		scrim.setVisibility(View.GONE);
		scrim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CloseDrawer2(NavigationDrawer.this.gravity);
			}
		});
		root.addView(scrim, new BALayout.LayoutParams(0, 0, w, h));
		BALayout nav = new BALayout(ba.context);
		nav.setClickable(true);
		nav.setVisibility(View.INVISIBLE);
		navigation.setObject(nav);
		root.addView(nav, new BALayout.LayoutParams(gravity == Gravity.RIGHT ? w - width : 0, 0, width, h));
	}

	public PanelWrapper getContentPanel() {
		return content;
	}

	public PanelWrapper getNavigationPanel() {
		return navigation;
	}

	private int offscreen() {
		return gravity == Gravity.RIGHT ? width : -width;
	}

	public void OpenDrawer2(int gravity) {
		if (gravity != this.gravity || open)
			return;
		open = true;
		View nav = navigation.getObject();
		nav.animate().cancel();
		nav.setTranslationX(offscreen());
		nav.setVisibility(View.VISIBLE);
		nav.animate().translationX(0).setDuration(250);
		scrim.setVisibility(View.VISIBLE);
	}

	public void CloseDrawer2(int gravity) {
		if (gravity != this.gravity || !open)
			return;
		open = false;
		final View nav = navigation.getObject();
		nav.animate().cancel();
		scrim.setVisibility(View.GONE);
		nav.animate().translationX(offscreen()).setDuration(250).withEndAction(new Runnable() {
			public void run() {
				if (!open)
					nav.setVisibility(View.INVISIBLE);
			}
		});
	}

	public boolean IsDrawerOpen2(int gravity) {
		return gravity == this.gravity && open;
	}
}
