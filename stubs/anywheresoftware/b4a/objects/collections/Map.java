// Stand-in for B4A's Map wrapper (anywheresoftware.b4a.objects.collections), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Insertion-ordered map with index access. */
public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return at(getObject().keySet().iterator(), index);
    }

    public Object GetValueAt(int index) {
        return at(getObject().values().iterator(), index);
    }

    private static Object at(Iterator<Object> it, int index) {
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }

    public BA.IterableList Keys() {
        final ArrayList<Object> keys = new ArrayList<>(getObject().keySet());
        return new BA.IterableList() {
            public int getSize() {
                return keys.size();
            }

            public Object Get(int index) {
                return keys.get(index);
            }
        };
    }
}
