package app.prefs;

/**
 * Base wrapper with basic read and write operations on the shared preferences of a PrefsStore2.
 */
public class PrefsStore {

    /**
     * Every read and write goes through the SharedPreferences returned by this store.
     */
    protected final PrefsStore2 prefs;

    PrefsStore(PrefsStore2 prefs) {
        this.prefs = prefs;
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

    /**
     * apply() writes asynchronously; in-memory reads see the change at once, but the disk write
     * may lag.
     */
    protected void remove2(String key) {
        prefs.getPreferences().edit().remove(key).apply();
    }

    /**
     * Each put opens and applies its own editor, so consecutive puts are not grouped into one
     * atomic change.
     */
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
