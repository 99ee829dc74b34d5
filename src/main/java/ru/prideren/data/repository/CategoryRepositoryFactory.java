/*
 * Builds CategoryRepository instances for Dagger from providers of the database, app settings and
 * a WordDataSource. Every get resolves all three providers and constructs a new repository.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<WordDataSource> wordRepositoryProvider;
    private final Provider<AppSettings> settingsProvider;

    /**
     * Takes the database, then settings, then the word source, unlike the order the fields are
     * declared in. create and newInstance use the same order as this constructor.
     */
    public CategoryRepositoryFactory(Provider<AppDatabase> databaseProvider, Provider<AppSettings> settingsProvider, Provider<WordDataSource> wordRepositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
    }

    @Override
    public CategoryRepository get() {
        // Nothing is cached here; each call returns a separate repository.
        return newInstance(this.databaseProvider.get(), this.settingsProvider.get(), this.wordRepositoryProvider.get());
    }

    public static CategoryRepositoryFactory create(Provider<AppDatabase> databaseProvider, Provider<AppSettings> settingsProvider, Provider<WordDataSource> wordRepositoryProvider) {
        return new CategoryRepositoryFactory(databaseProvider, settingsProvider, wordRepositoryProvider);
    }

    public static CategoryRepository newInstance(AppDatabase appDatabase, AppSettings appSettings, WordDataSource wordRepository) {
        return new CategoryRepository(appDatabase, appSettings, wordRepository);
    }
}
