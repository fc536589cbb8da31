// Stand-in for B4A's core runtime class BALayout (anywheresoftware.b4a), not served by any registry: written from this app's callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Absolute layout: every child sits at its LayoutParams left/top with the given width/height. */
public class BALayout extends ViewGroup {
	private static float deviceScale = 1f;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = own(widthMeasureSpec, getLayoutParams() == null ? -1 : getLayoutParams().width);
		int h = own(heightMeasureSpec, getLayoutParams() == null ? -1 : getLayoutParams().height);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			ViewGroup.LayoutParams p = c.getLayoutParams();
			c.measure(spec(p == null ? LayoutParams.WRAP_CONTENT : p.width, w), spec(p == null ? LayoutParams.WRAP_CONTENT : p.height, h));
		}
		setMeasuredDimension(w, h);
	}

	// size of this layout along one axis; inside a ScrollView (UNSPECIFIED) its own LayoutParams size counts
	private static int own(int measureSpec, int lpSize) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED && lpSize >= 0)
			return lpSize;
		return MeasureSpec.getSize(measureSpec);
	}

	private static int spec(int size, int parent) {
		if (size == LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
		if (size == LayoutParams.WRAP_CONTENT)
			return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
		return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			int left = 0, top = 0;
			if (c.getLayoutParams() instanceof LayoutParams) {
				LayoutParams p = (LayoutParams) c.getLayoutParams();
				left = p.left;
				top = p.top;
			}
			c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
