/*
 * Static setters that write dependencies straight into fields of a StartMenuFragment, one field
 * per method, so those fields must be visible within this package. No setter checks for null or
 * for an earlier value: each call overwrites the field, and null is stored as given. The fragment
 * only holds a dependency after the matching setter has run. The class itself keeps no state.
 */
package app.startmenu;

import app.analytics.Analytics;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardStatePrefs;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.word.WordStatusMessageProvider;
import app.ui.CrashLogger;

public final class ScreenFieldInjector {
    public ScreenFieldInjector() {
    }

    public static void injectAnalytics(StartMenuFragment fragment, Analytics value) {
        fragment.analytics = value;
    }

    public static void injectFlashcardPreferences(StartMenuFragment fragment, FlashcardSetupPrefs value) {
        fragment.flashcardPreferences = value;
    }

    public static void injectFlashcardStatePrefs(StartMenuFragment fragment, FlashcardStatePrefs value) {
        fragment.flashcardStatePrefs = value;
    }

    public static void injectErrorLogger(StartMenuFragment fragment, CrashLogger value) {
        fragment.errorLogger = value;
    }

    /**
     * The CardDisplayOptions value is stored in the fragment's appAvailability field.
     */
    public static void injectLessons(StartMenuFragment fragment, CardDisplayOptions value) {
        fragment.appAvailability = value;
    }

    /**
     * The RemoteConfigReader is stored in the fragment's promoConfig field.
     */
    public static void injectPromoConfig(StartMenuFragment fragment, RemoteConfigReader value) {
        fragment.promoConfig = value;
    }

    public static void injectAppSettings(StartMenuFragment fragment, AppSettings value) {
        fragment.appSettings = value;
    }

    public static void injectStatusMessageProvider(StartMenuFragment fragment, WordStatusMessageProvider value) {
        fragment.statusMessageProvider = value;
    }
}
