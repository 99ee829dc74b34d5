/*
 * Builds a WordAudioRepository for dependency injection from four providers: the database, the
 * word service, the word data source and the app settings. get asks every provider for a value and
 * passes them, in that order, to newInstance, which calls the repository's constructor. Nothing is
 * cached, so each get call returns a new repository, while create and the constructor only keep
 * the providers.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import ru.prideren.data.api.word.WordService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory for the word audio repository (the DI's "word sync repository": it loads and
 * stores the audios of words). Each get call builds a new WordAudioRepository from the providers.
 */
public final class WordSyncRepositoryFactory implements Factory<WordAudioRepository> {
    /**
     * Read only in get, once per call; the provider decides whether the same database comes back
     * each time.
     */
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<WordService> wordServiceProvider;
    private final Provider<WordDataSource> wordDataSourceProvider;
    private final Provider<AppSettings> settingsProvider;

    public WordSyncRepositoryFactory(Provider<AppDatabase> databaseProvider, Provider<WordService> wordServiceProvider,
            Provider<WordDataSource> wordDataSourceProvider, Provider<AppSettings> settingsProvider) {
        this.databaseProvider = databaseProvider;
        this.wordServiceProvider = wordServiceProvider;
        this.wordDataSourceProvider = wordDataSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WordSyncRepositoryFactory create(Provider<AppDatabase> databaseProvider, Provider<WordService> wordServiceProvider,
            Provider<WordDataSource> wordDataSourceProvider, Provider<AppSettings> settingsProvider) {
        return new WordSyncRepositoryFactory(databaseProvider, wordServiceProvider, wordDataSourceProvider, settingsProvider);
    }

    /**
     * Builds the repository from values the caller already holds, without providers; get goes
     * through this same call, so both paths pass the arguments in one order.
     */
    public static WordAudioRepository newInstance(AppDatabase database, WordService wordService, WordDataSource wordDataSource,
            AppSettings settings) {
        return new WordAudioRepository(database, wordService, wordDataSource, settings);
    }

    @Override
    public WordAudioRepository get() {
        return newInstance(databaseProvider.get(), wordServiceProvider.get(), wordDataSourceProvider.get(), settingsProvider.get());
    }
}
