/*
 * Dagger factory wiring for WordRepository with three injected dependencies.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get call pulls the database, app settings and word data source from
 * their providers and builds a new WordRepository.
 */
public final class WordRepositoryProvider implements Factory<WordRepository> {
    private final Provider<AppDatabase> appDatabaseProvider;
    /**
     * Despite its name, this provides AppSettings, which becomes the repository's second
     * constructor argument.
     */
    private final Provider<AppSettings> accountStoreProvider;
    private final Provider<WordDataSource> wordDataSourceProvider;

    public WordRepositoryProvider(
            Provider<AppDatabase> provider,
            Provider<AppSettings> provider2,
            Provider<WordDataSource> provider3
    ) {
        this.appDatabaseProvider = provider;
        this.accountStoreProvider = provider2;
        this.wordDataSourceProvider = provider3;
    }

    public static WordRepositoryProvider create(
            Provider<AppDatabase> provider,
            Provider<AppSettings> provider2,
            Provider<WordDataSource> provider3
    ) {
        return new WordRepositoryProvider(provider, provider2, provider3);
    }

    /**
     * Builds a repository straight from ready instances, for callers that hold no providers.
     */
    public static WordRepository newInstance(
            AppDatabase database,
            AppSettings accountStore,
            WordDataSource wordDataSource
    ) {
        return new WordRepository(database, accountStore, wordDataSource);
    }

    @Override
    public WordRepository get() {
        // Each provider is queried once per get, and the results are passed in constructor order.
        return newInstance(
                this.appDatabaseProvider.get(),
                this.accountStoreProvider.get(),
                this.wordDataSourceProvider.get()
        );
    }
}
