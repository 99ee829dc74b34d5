package ru.prideren.englishwords.main;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.prefs.RateAppPrefs;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.RemoteConfigStorage;

/**
 * Field setters for the main screen's injected members; each only assigns.
 */
public final class MainActivityInjector {
    public static void injectAnalytics(MainActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectRateAppPrefs(MainActivity instance, RateAppPrefs rateAppPrefs) {
        instance.rateAppPrefs = rateAppPrefs;
    }

    public static void injectAppSettings(MainActivity instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectRemoteConfigReader(MainActivity instance, RemoteConfigReader remoteConfigReader) {
        instance.remoteConfigReader = remoteConfigReader;
    }

    public static void injectRemoteConfigStorage(MainActivity instance, RemoteConfigStorage remoteConfigStorage) {
        instance.remoteConfigStorage = remoteConfigStorage;
    }
}
