package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;

/**
 * Supplies a new StreakRepository on every get, resolving both dependencies from their providers
 * at that moment.
 */
public final class RepositoryProviderFactory implements l6.d_2<StreakRepository> {
    private final w7.a_2<AppDatabase> databaseProvider;
    private final w7.a_2<AppSettings> settingsProvider;

    public RepositoryProviderFactory(w7.a_2<AppDatabase> provider, w7.a_2<AppSettings> provider2) {
        this.databaseProvider = provider;
        this.settingsProvider = provider2;
    }

    public static RepositoryProviderFactory create(w7.a_2<AppDatabase> provider, w7.a_2<AppSettings> provider2) {
        return new RepositoryProviderFactory(provider, provider2);
    }

    /**
     * Builds the repository directly from already resolved dependencies.
     */
    public static StreakRepository newInstance(AppDatabase appDatabase, AppSettings appSettings) {
        return new StreakRepository(appDatabase, appSettings);
    }

    @Override
    public StreakRepository get() {
        return newInstance(this.databaseProvider.get(), this.settingsProvider.get());
    }
}
