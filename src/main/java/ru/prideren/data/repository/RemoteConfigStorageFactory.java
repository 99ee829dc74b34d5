/*
 * Supplies RemoteConfigStorage as a new RemoteConfigRepository built from the remote config
 * service and MiscPrefs.
 */
package ru.prideren.data.repository;

import app.prefs.MiscPrefs;
import ru.prideren.data.api.config.RemoteConfigService;

public class RemoteConfigStorageFactory {
    public static RemoteConfigStorage create(RemoteConfigService api, MiscPrefs pref) {
        return new RemoteConfigRepository(api, pref);
    }
}
