/*
 * Assigns injected settings and analytics directly into CsvImportActivity's fields, one static
 * method per field, without checking the values passed.
 */
package ru.prideren.englishwords.importing;

import app.prefs.AppSettings;

import app.analytics.Analytics;

public final class CsvImportActivityMembersInjector {
    public static void injectPreferences(CsvImportActivity instance, AppSettings preferences) {
        instance.preferences = preferences;
    }

    public static void injectAnalytics(CsvImportActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
