// Stand-in for B4A's HttpUtils2 service module (anywheresoftware.b4a.samples.httputils2), not served by any registry: the app only declares fields of this type.
package anywheresoftware.b4a.samples.httputils2;

/**
 * Empty here, unlike the real service module.
 */
public class httputils2service {
}
