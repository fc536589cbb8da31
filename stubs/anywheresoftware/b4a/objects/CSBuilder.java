// Stand-in for B4A's CSBuilder (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

/** Rich text builder: each style call opens a span that covers the text appended until Pop / PopAll.
 *  Spans are set in the order they were opened, so a style opened later wins over an earlier one. */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object> open = new ArrayList<Object>();
	private final ArrayList<Integer> starts = new ArrayList<Integer>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		starts.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(span);
		starts.add(getObject().length());
		getObject().setSpan(span, getObject().length(), getObject().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder Typeface(Typeface typeface) {
		return push(new TypefaceSpan(typeface));
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	public CSBuilder BackgroundColor(int color) {
		return push(new BackgroundColorSpan(color));
	}

	/** Size in dip-based text units, like TextSize. */
	public CSBuilder Size(int size) {
		return push(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Alignment(Layout.Alignment alignment) {
		return push(new AlignmentSpan.Standard(alignment));
	}

	/** Tapping the text raises <eventName>_click(tag) once EnableClickEvents was called on the label. */
	public CSBuilder Clickable(final BA ba, String eventName, final Object tag) {
		final String ev = eventName.toLowerCase(BA.cul) + "_click";
		return push(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				ba.raiseEvent(widget, ev, tag);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
			}
		});
	}

	/** Closes the most recently opened span. */
	public CSBuilder Pop() {
		int i = open.size() - 1;
		int start = starts.remove(i);
		Object span = open.remove(i);
		if (getObject().length() > start)
			getObject().setSpan(span, start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		else
			getObject().removeSpan(span);
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}

	public void EnableClickEvents(TextView label) {
		label.setMovementMethod(LinkMovementMethod.getInstance());
		label.setHighlightColor(android.graphics.Color.TRANSPARENT);
	}
}
