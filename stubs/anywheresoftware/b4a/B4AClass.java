// Stand-in for B4A's core runtime interface B4AClass (anywheresoftware.b4a), not served by any registry: written from this app's callers.
package anywheresoftware.b4a;

/** A B4A class module. */
public interface B4AClass {
	/** Base of generated class modules: holds the instance's BA. */
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
