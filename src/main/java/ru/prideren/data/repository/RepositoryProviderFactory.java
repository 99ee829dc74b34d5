/*
 * Dagger factory for StatsRepository2: create stores an AppDatabase provider and an AppSettings
 * provider, and get asks each for a value and passes both to newInstance.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a new StatsRepository2 on every get, resolving both dependencies from their providers
 * at that moment.
 */
public final class RepositoryProviderFactory implements Factory<StatsRepository2> {
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<AppSettings> settingsProvider;

    public RepositoryProviderFactory(Provider<AppDatabase> provider, Provider<AppSettings> provider2) {
        this.databaseProvider = provider;
        this.settingsProvider = provider2;
    }

    public static RepositoryProviderFactory create(Provider<AppDatabase> provider, Provider<AppSettings> provider2) {
        return new RepositoryProviderFactory(provider, provider2);
    }

    /**
     * Usable without providers when both dependencies are already at hand; each call constructs a
     * separate repository.
     */
    public static StatsRepository2 newInstance(AppDatabase appDatabase, AppSettings appSettings) {
        return new StatsRepository2(appDatabase, appSettings);
    }

    @Override
    public StatsRepository2 get() {
        return newInstance(this.databaseProvider.get(), this.settingsProvider.get());
    }
}
