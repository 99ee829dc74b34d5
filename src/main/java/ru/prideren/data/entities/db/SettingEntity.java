/*
 * Holds one SETTINGS row for SettingsDao, which binds key as parameter 1 and value as parameter 2
 * and uses key as the primary key.
 */
package ru.prideren.data.entities.db;

/**
 * Persisted entity for the SETTINGS table: one string value per key.
 */
public class SettingEntity {
    private String key;
    private String value;

    public SettingEntity() {
    }

    public SettingEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
