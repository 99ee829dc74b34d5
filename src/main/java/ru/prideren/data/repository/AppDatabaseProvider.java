package ru.prideren.data.repository;

import app.catalog.AppDatabase;

/**
 * Injection factory: each get call builds a new WordScheduleRepository from the current database.
 */
public final class AppDatabaseProvider implements l6.d_2<WordScheduleRepository> {
    private final w7.a_2<AppDatabase> appDatabaseProvider;

    public AppDatabaseProvider(w7.a_2<AppDatabase> provider) {
        this.appDatabaseProvider = provider;
    }

    public static AppDatabaseProvider create(w7.a_2<AppDatabase> provider) {
        return new AppDatabaseProvider(provider);
    }

    public static WordScheduleRepository newInstance(AppDatabase database) {
        return new WordScheduleRepository(database);
    }

    @Override
    public WordScheduleRepository get() {
        return newInstance(this.appDatabaseProvider.get());
    }
}
