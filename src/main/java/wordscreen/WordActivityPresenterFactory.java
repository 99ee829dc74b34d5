/*
 * Holds one provider per constructor dependency. On each get it pulls a value from every provider
 * and builds a new WordActivityPresenter through newInstance, so separate calls never share a
 * presenter. create and newInstance are static entry points: create builds the factory, and
 * newInstance builds the presenter directly from ready dependencies without going through
 * providers.
 */
package wordscreen;

import app.prefs.AppSettings;
import app.ui.CrashLogger;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.prideren.data.repository.WordRepository;

/**
 * Builds a new WordActivityPresenter on every get.
 */
public final class WordActivityPresenterFactory implements Factory<WordActivityPresenter> {
    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<CrashLogger> crashLoggerProvider;
    private final Provider<AppSettings> appSettingsProvider;

    public WordActivityPresenterFactory(Provider<WordRepository> wordRepositoryProvider,
                                        Provider<CrashLogger> crashLoggerProvider,
                                        Provider<AppSettings> appSettingsProvider) {
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.crashLoggerProvider = crashLoggerProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    public static WordActivityPresenterFactory create(Provider<WordRepository> wordRepositoryProvider,
                                                      Provider<CrashLogger> crashLoggerProvider,
                                                      Provider<AppSettings> appSettingsProvider) {
        return new WordActivityPresenterFactory(wordRepositoryProvider, crashLoggerProvider, appSettingsProvider);
    }

    /**
     * Used by get, and callable directly; it does nothing beyond the constructor call.
     */
    public static WordActivityPresenter newInstance(WordRepository wordRepository, CrashLogger crashLogger,
                                                    AppSettings appSettings) {
        return new WordActivityPresenter(wordRepository, crashLogger, appSettings);
    }

    @Override
    public WordActivityPresenter get() {
        // The providers are asked for values on every call, so a provider that returns new objects
        // gives each presenter its own dependencies.
        return newInstance(wordRepositoryProvider.get(), crashLoggerProvider.get(), appSettingsProvider.get());
    }
}
