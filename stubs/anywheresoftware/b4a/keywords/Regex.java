// Stand-in for B4A's keyword class Regex (anywheresoftware.b4a.keywords), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.keywords;

/** Regular-expression keywords. */
public class Regex {
	public static String[] Split(String pattern, String text) {
		return text.split(pattern);
	}
}
