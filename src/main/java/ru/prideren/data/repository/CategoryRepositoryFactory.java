package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;

/**
 * Builds a CategoryRepository from its three providers. Each get() asks every provider again, so
 * the returned instance is new each time.
 */
public final class CategoryRepositoryFactory implements l6.d_2<CategoryRepository> {
    private final w7.a_2<AppDatabase> databaseProvider;
    private final w7.a_2<WordRepository> wordRepositoryProvider;
    private final w7.a_2<AppSettings> settingsProvider;

    /**
     * The parameter order (database, settings, words) differs from the field order. create and
     * newInstance follow the same parameter order.
     */
    public CategoryRepositoryFactory(w7.a_2<AppDatabase> databaseProvider, w7.a_2<AppSettings> settingsProvider, w7.a_2<WordRepository> wordRepositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
    }

    @Override
    public CategoryRepository get() {
        return newInstance(this.databaseProvider.get(), this.settingsProvider.get(), this.wordRepositoryProvider.get());
    }

    public static CategoryRepositoryFactory create(w7.a_2<AppDatabase> databaseProvider, w7.a_2<AppSettings> settingsProvider, w7.a_2<WordRepository> wordRepositoryProvider) {
        return new CategoryRepositoryFactory(databaseProvider, settingsProvider, wordRepositoryProvider);
    }

    public static CategoryRepository newInstance(AppDatabase appDatabase, AppSettings appSettings, WordRepository wordRepository) {
        return new CategoryRepository(appDatabase, appSettings, wordRepository);
    }
}
