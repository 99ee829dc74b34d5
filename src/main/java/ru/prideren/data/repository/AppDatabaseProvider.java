/*
 * Dagger factory that creates a new WordScheduleRepository over the injected AppDatabase on every
 * get call.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppDatabaseProvider implements Factory<WordScheduleRepository> {
    private final Provider<AppDatabase> appDatabaseProvider;

    public AppDatabaseProvider(Provider<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static AppDatabaseProvider create(Provider<AppDatabase> provider) {
        return new AppDatabaseProvider(provider);
    }

    /**
     * Builds the repository directly from a database instance, without going through a provider.
     */
    public static WordScheduleRepository newInstance(AppDatabase database) {
        return new WordScheduleRepository(database);
    }

    @Override
    public WordScheduleRepository get() {
        return newInstance(this.appDatabaseProvider.get());
    }
}
