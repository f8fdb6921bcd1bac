/* Stand-in for XDroidMvp (fork) SharedPref: the SharedPreferences write this app makes, written from its callers. */
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private final SharedPreferences prefs;

    private SharedPref(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context.getSharedPreferences("xdroid_shared_pref", Context.MODE_PRIVATE));
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
