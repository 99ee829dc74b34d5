package app.startmenu;

import app.analytics.Analytics;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardStatePrefs;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.word.WordStatusMessageProvider;
import app.ui.CrashLogger;

/**
 * Field injector for StartMenuFragment; each static method writes exactly one fragment field.
 */
public final class ScreenFieldInjector {
    public ScreenFieldInjector() {
    }

    /**
     * Method names differ from the fields they set, so check the body before calling.
     */
    public static void injectCache(StartMenuFragment fragment, Analytics value) {
        fragment.flashcardSession = value;
    }

    /**
     * Writes the FlashcardSetupPrefs value into flashcardPreferences.
     */
    public static void injectDeckProvider(StartMenuFragment fragment, FlashcardSetupPrefs value) {
        fragment.flashcardPreferences = value;
    }

    /**
     * Writes the FlashcardStatePrefs value into sessionRepository.
     */
    public static void injectWordProvider(StartMenuFragment fragment, FlashcardStatePrefs value) {
        fragment.sessionRepository = value;
    }

    public static void injectSettings(StartMenuFragment fragment, CrashLogger value) {
        fragment.errorLogger = value;
    }

    /**
     * Writes the CardDisplayOptions value into appAvailability.
     */
    public static void injectLessons(StartMenuFragment fragment, CardDisplayOptions value) {
        fragment.appAvailability = value;
    }

    public static void injectProgress(StartMenuFragment fragment, RemoteConfigReader value) {
        fragment.promoConfig = value;
    }

    /**
     * Writes the AppSettings value into categoryRepository.
     */
    public static void injectStats(StartMenuFragment fragment, AppSettings value) {
        fragment.categoryRepository2 = value;
    }

    public static void injectWords(StartMenuFragment fragment, WordStatusMessageProvider value) {
        fragment.wordTextFormatter = value;
    }
}
