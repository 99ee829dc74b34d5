/*
 * Static setters that write the fragment's package-visible analytics and settings fields directly;
 * they only work because those fields are not private.
 */
package app.categories;

import app.analytics.Analytics;
import app.prefs.AppSettings;

/**
 * Sets the fragment's injected fields.
 */
public final class CategoriesFragmentInjector {
    public static void injectAnalytics(CategoriesFragment categoriesFragment, Analytics analytics) {
        categoriesFragment.analytics = analytics;
    }

    public static void injectAppSettings(CategoriesFragment categoriesFragment, AppSettings appSettings) {
        categoriesFragment.appSettings = appSettings;
    }
}
