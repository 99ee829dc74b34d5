package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory for the database statistics (streaks and period totals): each get call
 * builds a new StatsRepository2 over the database and the app settings. The rewarded-ad watch
 * statistics (StatsRepository) have their own StatsRepositoryProvider.
 */
public final class StatsRepositoryFactory implements Factory<StatsRepository2> {
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<AppSettings> appSettingsProvider;

    public StatsRepositoryFactory(Provider<AppDatabase> appDatabaseProvider, Provider<AppSettings> appSettingsProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    public static StatsRepositoryFactory create(Provider<AppDatabase> appDatabaseProvider, Provider<AppSettings> appSettingsProvider) {
        return new StatsRepositoryFactory(appDatabaseProvider, appSettingsProvider);
    }

    /**
     * Builds directly from dependencies already in hand; nothing is cached.
     */
    public static StatsRepository2 newInstance(AppDatabase appDatabase, AppSettings appSettings) {
        return new StatsRepository2(appDatabase, appSettings);
    }

    @Override
    public StatsRepository2 get() {
        // Both providers are read on every get, so each new StatsRepository2 gets whatever
        // database and settings instances they return at that moment.
        return newInstance(this.appDatabaseProvider.get(), this.appSettingsProvider.get());
    }
}
