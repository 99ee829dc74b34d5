/*
 * A Dagger factory over two providers: each get pulls a database and an app settings object from
 * them and builds a WordDataSource through the static newInstance.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory. Each get call builds a new WordDataSource over the database and app settings
 * from their providers.
 */
public final class WordDataSourceFactory implements Factory<WordDataSource> {
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<AppSettings> settingsProvider;

    public WordDataSourceFactory(Provider<AppDatabase> databaseProvider, Provider<AppSettings> settingsProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WordDataSourceFactory create(Provider<AppDatabase> databaseProvider, Provider<AppSettings> settingsProvider) {
        return new WordDataSourceFactory(databaseProvider, settingsProvider);
    }

    /**
     * WordDataSource keeps both for its queries: the database for every table it reads and writes,
     * and the settings for the native language and region used in its filters.
     */
    public static WordDataSource newInstance(AppDatabase database, AppSettings settings) {
        return new WordDataSource(database, settings);
    }

    @Override
    public WordDataSource get() {
        return newInstance(databaseProvider.get(), settingsProvider.get());
    }
}
