// Stand-in for agraham's Threading library (anywheresoftware.b4a.agraham.threading), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.util.Locale;

/** Runs a module sub on a worker thread; RunOnGuiThread hands sub calls back to the main thread. */
public class Threading {
    private BA ba;
    private String eventName;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(Locale.ENGLISH);
    }

    /** target: a module Class (static sub) or a class-module instance; runs _subname(args) on a new thread. */
    public boolean Start(Object target, String subName, final Object[] args) {
        final Object instance = target instanceof Class ? null : target;
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        String name = "_" + subName.toLowerCase(Locale.ENGLISH);
        for (final Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                new Thread(() -> {
                    try {
                        m.invoke(instance, args);
                    } catch (Exception e) {
                        BA.LogInfo("Threading " + eventName + ": " + (e.getCause() != null ? e.getCause() : e));
                    }
                }, "Threading-" + eventName).start();
                return true;
            }
        }
        return false;
    }

    /** Posts the sub call to the main thread (through the BA given to Initialise); does not wait. */
    public boolean RunOnGuiThread(final String subName, final Object[] args) {
        return BA.handler.post(() -> ba.raiseEvent(null, subName, args));
    }
}
