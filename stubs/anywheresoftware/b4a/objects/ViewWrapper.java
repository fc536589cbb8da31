// Stand-in for B4A's view wrapper base ViewWrapper (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Base of the view wrappers: event wiring, geometry (read from the BALayout.LayoutParams), visibility, tag. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Subclasses create their view here (unless keepOldObject) and then call super. */
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (eventName.length() == 0)
			return;
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(v, eventName + "_click");
			}
		});
		getObject().setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				ba.raiseEvent(v, eventName + "_longclick");
				return true;
			}
		});
	}

	/** Width from the LayoutParams (MATCH_PARENT follows the parent), else the laid-out width. */
	static int width(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.width >= 0)
			return lp.width;
		if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
			return width((View) v.getParent());
		return v.getWidth();
	}

	static int height(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.height >= 0)
			return lp.height;
		if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
			return height((View) v.getParent());
		return v.getHeight();
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null) {
			lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			getObject().setLayoutParams(lp);
		}
		return lp;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public int getWidth() {
		return width(getObject());
	}

	public int getHeight() {
		return height(getObject());
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp).left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp).top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		lp().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		lp().height = height;
		getObject().requestLayout();
	}

	/** Moves and resizes at once; the view slides from its old place to the new one during durationMs. */
	public void SetLayoutAnimated(int durationMs, int left, int top, int width, int height) {
		View v = getObject();
		int dx = getLeft() - left, dy = getTop() - top;
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
		// Only the position slides here; width and height jump at once, whereas B4A's
		// SetLayoutAnimated animates the size as well.
		if (durationMs > 0 && (dx != 0 || dy != 0) && v.getParent() != null) {
			v.setTranslationX(dx);
			v.setTranslationY(dy);
			v.animate().translationX(0).translationY(0).setDuration(durationMs);
		}
	}

	/** The visibility changes at once; showing fades in during durationMs. */
	public void SetVisibleAnimated(int durationMs, boolean visible) {
		View v = getObject();
		// Hiding is immediate here, whereas B4A's SetVisibleAnimated fades the view out too.
		setVisible(visible);
		if (visible && durationMs > 0) {
			v.setAlpha(0);
			v.animate().alpha(1).setDuration(durationMs);
		}
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setPadding(int[] p) {
		getObject().setPadding(p[0], p[1], p[2], p[3]);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getParent() {
		return getObject().getParent();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SendToBack() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup) {
			ViewGroup p = (ViewGroup) v.getParent();
			p.removeView(v);
			p.addView(v, 0);
		}
	}
}
