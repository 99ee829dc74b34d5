package ru.prideren.data.repository;

import app.catalog.AppDatabase;

/**
 * Builds a new repository on every get() call; the provider supplies the database each time.
 */
public final class DailyRecordRepositoryFactory implements l6.d_2<DailyRecordRepository> {
    private final w7.a_2<AppDatabase> provider;

    public DailyRecordRepositoryFactory(w7.a_2<AppDatabase> provider) {
        this.provider = provider;
    }

    public static DailyRecordRepositoryFactory create(w7.a_2<AppDatabase> provider) {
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
