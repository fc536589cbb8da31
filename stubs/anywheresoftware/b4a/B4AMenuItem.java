// Stand-in for B4A's core runtime class B4AMenuItem (anywheresoftware.b4a), not served by any registry: written from this app's callers.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options-menu item added with Activity.AddMenuItem. */
public class B4AMenuItem {
	public final CharSequence title;
	public final Drawable drawable;
	public final String eventName;
	public final boolean addToBar;

	public B4AMenuItem(CharSequence title, Drawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
