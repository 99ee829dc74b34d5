/*
 * A Dagger members injector for the setup activity: injectMembers takes one instance from each
 * provider and assigns it to the matching @Inject field. The static inject methods write the
 * package-visible fields directly, which works only because they live in the activity's package.
 */
package ru.prideren.englishwords.browseflashcardssetup;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.ui.CrashLogger;
import app.ui.SpeechPlayer;

public final class BrowseFlashcardsSetupActivityMembersInjector implements MembersInjector<BrowseFlashcardsSetupActivity> {
  private final Provider<SpeechPlayer> ttsCheckerProvider;
  private final Provider<FlashcardSetupPrefs> flashcardSettingsProvider;
  private final Provider<CrashLogger> errorReporterProvider;
  private final Provider<AppSettings> languageRepositoryProvider;

  /**
   * Providers are stored rather than resolved, so nothing is obtained until injectMembers runs.
   */
  public BrowseFlashcardsSetupActivityMembersInjector(Provider<SpeechPlayer> ttsCheckerProvider,
      Provider<FlashcardSetupPrefs> flashcardSettingsProvider, Provider<CrashLogger> errorReporterProvider,
      Provider<AppSettings> languageRepositoryProvider) {
    this.ttsCheckerProvider = ttsCheckerProvider;
    this.flashcardSettingsProvider = flashcardSettingsProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public void injectMembers(BrowseFlashcardsSetupActivity instance) {
    // get() is called on each provider every time injectMembers runs; whether that gives a shared
    // or a new instance depends on the binding behind it.
    injectTtsChecker(instance, ttsCheckerProvider.get());
    injectFlashcardSettings(instance, flashcardSettingsProvider.get());
    injectErrorReporter(instance, errorReporterProvider.get());
    injectLanguageRepository(instance, languageRepositoryProvider.get());
  }

  public static void injectTtsChecker(BrowseFlashcardsSetupActivity instance, SpeechPlayer ttsChecker) {
    instance.ttsChecker = ttsChecker;
  }

  public static void injectFlashcardSettings(BrowseFlashcardsSetupActivity instance, FlashcardSetupPrefs flashcardSettings) {
    instance.flashcardSettings = flashcardSettings;
  }

  public static void injectErrorReporter(BrowseFlashcardsSetupActivity instance, CrashLogger errorReporter) {
    instance.errorReporter = errorReporter;
  }

  public static void injectLanguageRepository(BrowseFlashcardsSetupActivity instance, AppSettings languageRepository) {
    instance.languageRepository = languageRepository;
  }
}
