// Stand-in for the AriaSharedPreferences library (ariagp.sharedprefrences), not served by any registry: written from this app's callers.
package ariagp.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import anywheresoftware.b4a.BA;

/** Typed get (with default) / save over SharedPreferences; name "" = the app's default preferences. */
public class AriaSharedPreferences {
    private SharedPreferences prefs;

    public void Initialize(String name) {
        prefs = name.isEmpty() ? PreferenceManager.getDefaultSharedPreferences(BA.applicationContext)
                : BA.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String GetString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int GetInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public boolean GetBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void SaveString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void SaveInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void SaveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
