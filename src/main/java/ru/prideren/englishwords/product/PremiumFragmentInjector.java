/*
 * Sets the package-private dependency fields of any PurchaseBaseFragment, one static method per
 * field; sharing the package lets these assign them directly. Each call replaces the previous
 * value.
 */
package ru.prideren.englishwords.product;

import ads.AdManager;
import app.prefs.AppSettings;
import ru.prideren.data.repository.RemoteConfigReader;
import app.analytics.Analytics;

public final class PremiumFragmentInjector {
    public static void injectAdManager(PurchaseBaseFragment fragment, AdManager adManager) {
        fragment.adManager = adManager;
    }

    public static void injectAnalytics(PurchaseBaseFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    public static void injectSettings(PurchaseBaseFragment fragment, RemoteConfigReader settings) {
        fragment.settings = settings;
    }

    public static void injectSessionManager(PurchaseBaseFragment fragment, AppSettings sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
