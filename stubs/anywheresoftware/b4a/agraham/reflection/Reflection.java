// Stand-in for agraham's Reflection library (anywheresoftware.b4a.agraham.reflection), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.agraham.reflection;

/** Creates objects and calls methods on Target by name. */
public class Reflection {
    public Object Target;

    public Object CreateObject(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    /** argTypes: class names, "java.lang.int" for int. */
    public Object RunMethod4(String method, Object[] args, String[] argTypes) throws Exception {
        Class<?>[] types = new Class<?>[argTypes.length];
        for (int i = 0; i < types.length; i++)
            types[i] = "java.lang.int".equals(argTypes[i]) ? int.class : Class.forName(argTypes[i]);
        return Target.getClass().getMethod(method, types).invoke(Target, args);
    }
}
