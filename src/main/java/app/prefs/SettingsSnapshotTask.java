/*
 * Callable passed to Single.fromCallable by AppSettings.getSettingsAsync. call() returns the map
 * from AppSettings.snapshot and lets its exceptions through unchanged.
 */
package app.prefs;

import java.util.concurrent.Callable;

public final class SettingsSnapshotTask implements Callable {
    public final AppSettings settings;

    public SettingsSnapshotTask(AppSettings appSettings) {
        this.settings = appSettings;
    }

    public final Object call() {
        return AppSettings.snapshot(this.settings);
    }
}
