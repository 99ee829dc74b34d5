/*
 * Gives typed get, put and remove helpers that prefs subclasses build on. A root store opens the
 * file and points prefs at itself; a store made from another store copies that store's
 * SharedPreferences and sends every helper call to it through prefs, so all wrappers act on one
 * file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base wrapper with basic read and write operations on the shared preferences of a PrefsStore.
 * A store built from a Context holds the single private SharedPreferences file that every prefs
 * class here reads and writes; the prefs classes wrap such a store.
 */
public class PrefsStore {

    private final SharedPreferences preferences;

    /**
     * The store whose file each helper reads and writes; a subclass that overrides a helper still
     * reaches the same file through prefs.getPreferences(), which is not overridable outside this
     * package.
     */
    protected final PrefsStore prefs;

    public PrefsStore(Context context) {
        this.preferences = context.getSharedPreferences("english_words_settings", Context.MODE_PRIVATE);
        this.prefs = this;
    }

    PrefsStore(PrefsStore prefs) {
        this.preferences = prefs.getPreferences();
        this.prefs = prefs;
    }

    SharedPreferences getPreferences() {
        return preferences;
    }

    protected boolean contains2(String key) {
        return prefs.getPreferences().contains(key);
    }

    protected boolean getBoolean2(String key, boolean defaultValue) {
        return prefs.getPreferences().getBoolean(key, defaultValue);
    }

    protected float getFloat2(String key, float defaultValue) {
        return prefs.getPreferences().getFloat(key, defaultValue);
    }

    protected int getInt2(String key, int defaultValue) {
        return prefs.getPreferences().getInt(key, defaultValue);
    }

    protected long getLong2(String key, long defaultValue) {
        return prefs.getPreferences().getLong(key, defaultValue);
    }

    protected String getString2(String key, String defaultValue) {
        return prefs.getPreferences().getString(key, defaultValue);
    }

    protected void remove2(String key) {
        // Each write opens its own editor and uses apply, which updates the in-memory values at
        // once and saves to disk in the background, so a following read already sees the new
        // value.
        prefs.getPreferences().edit().remove(key).apply();
    }

    protected void putBoolean2(String key, boolean value) {
        prefs.getPreferences().edit().putBoolean(key, value).apply();
    }

    protected void putFloat2(String key, float value) {
        prefs.getPreferences().edit().putFloat(key, value).apply();
    }

    protected void putInt2(String key, int value) {
        prefs.getPreferences().edit().putInt(key, value).apply();
    }

    protected void putLong2(String key, long value) {
        prefs.getPreferences().edit().putLong(key, value).apply();
    }

    protected void putString2(String key, String value) {
        prefs.getPreferences().edit().putString(key, value).apply();
    }

}
