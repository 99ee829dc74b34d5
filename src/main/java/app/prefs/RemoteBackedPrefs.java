/*
 * Layers a remote settings repository under the local preference file for boolean, float, long and
 * string values. On a local miss the repository's value is copied into the local file only, but
 * when the repository lacks the key the default is stored in both places. Puts of those four types
 * reach the repository first, then the local file; int values and removals are not overridden and
 * touch only the local file.
 */
package app.prefs;

import java.util.List;

import ru.prideren.data.repository.SettingsStorage;

/**
 * Prefs that fall back to the settings repository (SettingsStorage) when a key is missing locally.
 * Values read from the repository are cached in the local preferences; writes go to both.
 */
abstract class RemoteBackedPrefs extends PrefsStore {

    private final SettingsStorage repository;

    RemoteBackedPrefs(PrefsStore prefs, SettingsStorage repository) {
        super(prefs);
        this.repository = repository;
    }

    @Override
    protected boolean getBoolean2(String key, boolean defaultValue) {
        if (super.contains2(key)) {
            return super.getBoolean2(key, defaultValue);
        }
        boolean value;
        if (isRemoteKey(key)) {
            value = repository.getBooleanSetting(key, defaultValue);
            // Cached with super so the value lands locally only, while the branch below uses the
            // overriding put and so also pushes the default to the repository; a key missing in
            // both places with default false is saved as false locally and remotely, and the next
            // read finds it locally.
            super.putBoolean2(key, value);
        } else {
            value = defaultValue;
            putBoolean2(key, value);
        }
        return value;
    }

    @Override
    protected float getFloat2(String key, float defaultValue) {
        if (super.contains2(key)) {
            return super.getFloat2(key, defaultValue);
        }
        float value;
        if (isRemoteKey(key)) {
            value = repository.getFloatSetting(key, defaultValue);
            super.putFloat2(key, value);
        } else {
            value = defaultValue;
            putFloat2(key, value);
        }
        return value;
    }

    @Override
    protected long getLong2(String key, long defaultValue) {
        if (super.contains2(key)) {
            return super.getLong2(key, defaultValue);
        }
        long value;
        if (isRemoteKey(key)) {
            value = repository.getLongSetting(key, defaultValue);
            super.putLong2(key, value);
        } else {
            value = defaultValue;
            putLong2(key, value);
        }
        return value;
    }

    @Override
    protected String getString2(String key, String defaultValue) {
        if (super.contains2(key)) {
            return super.getString2(key, defaultValue);
        }
        String value;
        // A key named by getRemoteKeys takes the else branch and skips the write, so every later
        // read misses locally again and returns the caller's default until a put stores the key.
        boolean defaultKey = getRemoteKeys().contains(key);
        if (!defaultKey && isRemoteKey(key)) {
            value = repository.getStringSetting(key, defaultValue);
            super.putString2(key, value);
        } else {
            value = defaultValue;
            if (!defaultKey) {
                putString2(key, value);
            }
        }
        return value;
    }

    @Override
    protected void putBoolean2(String key, boolean value) {
        repository.putBoolean(key, value);
        super.putBoolean2(key, value);
    }

    @Override
    protected void putFloat2(String key, float value) {
        repository.putFloat(key, value);
        super.putFloat2(key, value);
    }

    @Override
    protected void putLong2(String key, long value) {
        repository.putLong(key, value);
        super.putLong2(key, value);
    }

    @Override
    protected void putString2(String key, String value) {
        repository.putString(key, value);
        super.putString2(key, value);
    }

    boolean isRemoteKey(String key) {
        return repository.hasSetting(key);
    }

    /**
     * String keys in this list are neither read from the repository nor stored
     * when they are missing locally; the default value is returned as is.
     */
    abstract List<String> getRemoteKeys();

}
