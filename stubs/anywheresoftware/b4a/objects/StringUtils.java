// Stand-in for B4A's StringUtils library class (anywheresoftware.b4a.objects), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

/** Text measurement. */
public class StringUtils {
	/** Height of text laid out at the label's width with its paint. */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int w = Math.max(0, ViewWrapper.width(tv) - tv.getPaddingLeft() - tv.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
				.setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
	}
}
