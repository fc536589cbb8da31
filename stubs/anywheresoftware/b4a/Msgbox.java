// Stand-in for B4A's core runtime class Msgbox (anywheresoftware.b4a), not served by any registry: written from this app's callers.
package anywheresoftware.b4a;

/** Modal-dialog state toggled by the activity lifecycle (this app shows no modal dialogs). */
public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean includeAsync) {
		isDismissing = true;
	}
}
