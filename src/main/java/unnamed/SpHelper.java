/*
 * Wraps one private SharedPreferences file, opened by name through the application context, with
 * typed reads and writes. Every factory returns a new wrapper, and writes are queued with apply
 * unless a set write asks to commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ht.yngs.base.MyApp;

import java.util.Set;

/** A named SharedPreferences file of the app. */
public final class SpHelper {
    private final SharedPreferences preferences;

    private SpHelper(String name) {
        preferences = MyApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpHelper getInstance(String name) {
        // No instance is cached; get and of are other names for this call.
        return new SpHelper(name);
    }

    public static SpHelper get(String name) {
        return getInstance(name);
    }

    public static SpHelper of(String name) {
        return getInstance(name);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Stores a set; commit writes it at once, else in the background. */
    public void put(String key, Set<String> value, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit().putStringSet(key, value);
        // The boolean that commit returns is ignored, so a failed write goes unnoticed here.
        if (commit) editor.commit(); else editor.apply();
    }

    public Set<String> get(String key, Set<String> defaultValue) {
        Set<String> value = preferences.getStringSet(key, null);
        // A null from the store means the key is absent, and the caller's default comes back
        // uncopied. A stored set comes back as a copy, because the platform forbids changing the
        // set it returns.
        return value == null ? defaultValue : new java.util.HashSet<>(value);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
