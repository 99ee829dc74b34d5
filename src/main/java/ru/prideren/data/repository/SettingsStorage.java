/*
 * Stores typed settings as strings through the setting DAO, one row per key. Each put overwrites
 * any earlier row for its key, and each get falls back to its default when the row or its value is
 * missing.
 */
package ru.prideren.data.repository;

import java.util.Locale;

import app.catalog.AppDatabase;
import ru.prideren.data.entities.db.SettingEntity;

public class SettingsStorage {

    private final AppDatabase database;

    public SettingsStorage(AppDatabase database) {
        this.database = database;
    }

    public boolean hasSetting(String key) {
        return database.getSettingDao().load(key) != null;
    }

    public boolean getBooleanSetting(String key, boolean def) {
        SettingEntity s = database.getSettingDao().load(key);
        // Any stored text other than "0" reads as true, so "false" and an empty string both give
        // true.
        return s!=null && s.getValue()!=null?!s.getValue().equals("0"):def;
    }
    public float getFloatSetting(String key, float def) {
        SettingEntity s = database.getSettingDao().load(key);
        if (s!=null) {
            String val = s.getValue();
            if (val != null) {
                // Accepts a comma as the decimal mark, so "1,5" reads as 1.5. Text that still
                // fails to parse returns the default.
                String locVal = val.replace(',','.');
                try {
                    return Float.valueOf(locVal);
                } catch (Exception ex) {
                }
            }
        }
        return def;
    }
    public long getLongSetting(String key, long def) {
        SettingEntity s = database.getSettingDao().load(key);
        // Unlike the float getter, a non-numeric value here throws NumberFormatException instead
        // of returning the default.
        return s!=null && s.getValue()!=null?Long.parseLong(s.getValue()):def;
    }
    public String getStringSetting(String key, String def) {
        SettingEntity s = database.getSettingDao().load(key);
        return s!=null && s.getValue()!=null?s.getValue():def;
    }
    public void putBoolean(String key, boolean val) {
        putString(key, val?"1":"0");
    }
    public void putFloat(String key, float f) {
        // Locale.US keeps a dot as the decimal mark. 1.5f is stored as "1.5000", so digits beyond
        // four decimals are lost.
        putString(key, String.format(Locale.US, "%.04f", f));
    }
    public void putLong(String key, long val) {
        putString(key, Long.toString(val));
    }
    public void putString(String key, String val) {
        SettingEntity s = new SettingEntity(key, val);
        database.getSettingDao().insertOrReplace(s);
    }
}
