// Stand-in for B4A's IME library class (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

/** Soft keyboard: show/hide, <event>_heightchanged(newHeight, oldHeight) when the visible activity height changes, <event>_handleaction for the action key. */
public class IME {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Watches the part of the activity layout that the window leaves visible (shrinks while the keyboard is shown). */
	public void AddHeightChangedEvent(final BA ba) {
		final View root = ba.vg;
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			int last = -1;

			public void onGlobalLayout() {
				Rect r = new Rect();
				root.getWindowVisibleDisplayFrame(r);
				int[] loc = new int[2];
				root.getLocationOnScreen(loc);
				int h = Math.min(root.getHeight(), r.bottom - loc[1]);
				if (h <= 0 || h == last)
					return;
				int old = last;
				last = h;
				if (old != -1)
					ba.raiseEvent(IME.this, eventName + "_heightchanged", h, old);
			}
		});
	}

	/** The sub's boolean result decides whether the action is consumed. */
	public void AddHandleActionEvent(View editText, final BA ba) {
		((TextView) editText).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return Boolean.TRUE.equals(ba.raiseEvent(v, eventName + "_handleaction"));
			}
		});
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public void HideKeyboard(BA ba) {
		View focus = ba.activity.getCurrentFocus();
		imm(ba.context).hideSoftInputFromWindow((focus != null ? focus : ba.vg).getWindowToken(), 0);
	}

	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
