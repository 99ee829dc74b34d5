/*
 * Dagger factory that builds a WordReportPresenter from four providers, one per constructor
 * argument.
 */
package ru.prideren.englishwords.report;

import app.prefs.AppSettings;
import app.ui.CrashLogger;

import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.WordRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WordReportPresenterFactory implements Factory<WordReportPresenter> {
  /**
   * The providers are held unread until get, so dependencies are resolved on each call rather than
   * at construction.
   */
  private final Provider<WordService> wordServiceProvider;

  private final Provider<AppSettings> userSessionProvider;

  private final Provider<CrashLogger> errorReporterProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  public WordReportPresenterFactory(Provider<WordService> wordServiceProvider,
      Provider<AppSettings> userSessionProvider, Provider<CrashLogger> errorReporterProvider,
      Provider<WordRepository> wordRepositoryProvider) {
    this.wordServiceProvider = wordServiceProvider;
    this.userSessionProvider = userSessionProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
  }

  @Override
  public WordReportPresenter get() {
    // Each call asks every provider for its value and returns a new presenter; whether those
    // values are shared depends on the providers' bindings.
    return newInstance(wordServiceProvider.get(), userSessionProvider.get(), errorReporterProvider.get(), wordRepositoryProvider.get());
  }

  public static WordReportPresenterFactory create(Provider<WordService> wordServiceProvider,
      Provider<AppSettings> userSessionProvider, Provider<CrashLogger> errorReporterProvider,
      Provider<WordRepository> wordRepositoryProvider) {
    // create only stores the providers; nothing is fetched until get is called.
    return new WordReportPresenterFactory(wordServiceProvider, userSessionProvider, errorReporterProvider, wordRepositoryProvider);
  }

  public static WordReportPresenter newInstance(WordService wordService, AppSettings userSession,
      CrashLogger errorReporter, WordRepository wordRepository) {
    // This builds the presenter from ready dependencies without providers, and can reach the
    // package-private constructor because it lives in the same package.
    return new WordReportPresenter(wordService, userSession, errorReporter, wordRepository);
  }
}
