package ru.prideren.englishwords.report;

import app.prefs.AppSettings;
import app.ui.CrashLogger;

import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.WordRepository;

/**
 * Provider-based factory; each get() builds a new presenter with freshly fetched dependencies.
 */
public final class WordReportPresenterFactory implements l6.d_2<WordReportPresenter> {
  private final w7.a_2<WordService> wordServiceProvider;

  private final w7.a_2<AppSettings> userSessionProvider;

  private final w7.a_2<CrashLogger> errorReporterProvider;

  private final w7.a_2<WordRepository> wordRepositoryProvider;

  public WordReportPresenterFactory(w7.a_2<WordService> wordServiceProvider,
      w7.a_2<AppSettings> userSessionProvider, w7.a_2<CrashLogger> errorReporterProvider,
      w7.a_2<WordRepository> wordRepositoryProvider) {
    this.wordServiceProvider = wordServiceProvider;
    this.userSessionProvider = userSessionProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
  }

  @Override
  public WordReportPresenter get() {
    return newInstance(wordServiceProvider.get(), userSessionProvider.get(), errorReporterProvider.get(), wordRepositoryProvider.get());
  }

  public static WordReportPresenterFactory create(w7.a_2<WordService> wordServiceProvider,
      w7.a_2<AppSettings> userSessionProvider, w7.a_2<CrashLogger> errorReporterProvider,
      w7.a_2<WordRepository> wordRepositoryProvider) {
    return new WordReportPresenterFactory(wordServiceProvider, userSessionProvider, errorReporterProvider, wordRepositoryProvider);
  }

  public static WordReportPresenter newInstance(WordService wordService, AppSettings userSession,
      CrashLogger errorReporter, WordRepository wordRepository) {
    return new WordReportPresenter(wordService, userSession, errorReporter, wordRepository);
  }
}
