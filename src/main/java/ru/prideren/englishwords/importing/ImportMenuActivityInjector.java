package ru.prideren.englishwords.importing;

import app.analytics.Analytics;

/**
 * Fills the import menu's package-private field; DaggerComponents calls it before the activity's
 * onCreate reads it.
 */
public final class ImportMenuActivityInjector {

    public static void injectAnalytics(ImportMenuActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
