/*
 * Sets MenuFragment's six @Inject fields with one static method per field, writing the
 * package-private fields directly from the same package; each call overwrites the previous value,
 * so the last call for a field wins.
 */
package backup;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.prefs.RateAppPrefs;
import cards.CardDisplayOptions;
import ru.prideren.data.repository.RemoteConfigReader;


public final class MenuFragmentMembersInjector {

    public static void injectAnalytics(MenuFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectStoreChecker(MenuFragment instance, CardDisplayOptions storeChecker) {
        instance.storeChecker = storeChecker;
    }

    public static void injectStorage(MenuFragment instance, PurchasePrefs storage) {
        instance.storage = storage;
    }

    public static void injectPreferences(MenuFragment instance, RateAppPrefs preferences) {
        instance.preferences = preferences;
    }

    public static void injectUserRepository(MenuFragment instance, RemoteConfigReader userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectAppSettings(MenuFragment instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

}
