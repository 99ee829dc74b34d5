/*
 * A Dagger factory: create wraps a database provider, and each get asks that provider for a
 * database and passes it to newInstance.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory: each get call builds a new SettingsStorage over the provided database.
 */
public final class SettingsStorageFactory implements Factory<SettingsStorage> {
    private final Provider<AppDatabase> databaseProvider;

    public SettingsStorageFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static SettingsStorageFactory create(Provider<AppDatabase> databaseProvider) {
        return new SettingsStorageFactory(databaseProvider);
    }

    public static SettingsStorage newInstance(AppDatabase database) {
        return new SettingsStorage(database);
    }

    @Override
    public SettingsStorage get() {
        // The provider is asked on every get, so whether instances share one database depends on
        // that provider's scope.
        return newInstance(this.databaseProvider.get());
    }
}
