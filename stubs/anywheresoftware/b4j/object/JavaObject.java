// Stand-in for B4A's JavaObject library (anywheresoftware.b4j.object), not served by any registry: written from this app's callers.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;

/** Calls a public method of the wrapped object, found by name and argument count. */
public class JavaObject extends AbsObjectWrapper<Object> {
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) return m.invoke(o, args);
        throw new NoSuchMethodException(method);
    }
}
