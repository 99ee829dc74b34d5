/*
 * Dagger factory for DailyRecordRepository. On every call, get asks the injected provider for an
 * AppDatabase and builds a new repository around it. newInstance does the same from a database
 * passed in directly, and create only wraps the provider.
 */
package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DailyRecordRepositoryFactory implements Factory<DailyRecordRepository> {
    private final Provider<AppDatabase> provider;

    public DailyRecordRepositoryFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    public static DailyRecordRepositoryFactory create(Provider<AppDatabase> provider) {
        return new DailyRecordRepositoryFactory(provider);
    }

    public static DailyRecordRepository newInstance(AppDatabase database) {
        return new DailyRecordRepository(database);
    }

    @Override
    public DailyRecordRepository get() {
        return newInstance(provider.get());
    }
}
