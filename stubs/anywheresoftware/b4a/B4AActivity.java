// Stand-in for B4A's core runtime interface B4AActivity (anywheresoftware.b4a), not served by any registry: written from this app's callers.
package anywheresoftware.b4a;

/** Implemented by every generated activity. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
