package ru.prideren.data.repository;

import app.catalog.AppDatabase;
import app.prefs.AppSettings;

/**
 * Injection factory. Each get call pulls the database, app settings and setting repository from
 * their providers and builds a new WordRepository.
 */
public final class WordRepositoryProvider implements l6.d_2<WordRepository> {
    private final w7.a_2<AppDatabase> appDatabaseProvider;
    private final w7.a_2<AppSettings> accountStoreProvider;
    private final w7.a_2<SettingRepository> settingRepositoryProvider;

    public WordRepositoryProvider(
            w7.a_2<AppDatabase> provider,
            w7.a_2<AppSettings> provider2,
            w7.a_2<SettingRepository> provider3
    ) {
        this.appDatabaseProvider = provider;
        this.accountStoreProvider = provider2;
        this.settingRepositoryProvider = provider3;
    }

    public static WordRepositoryProvider create(
            w7.a_2<AppDatabase> provider,
            w7.a_2<AppSettings> provider2,
            w7.a_2<SettingRepository> provider3
    ) {
        return new WordRepositoryProvider(provider, provider2, provider3);
    }

    public static WordRepository newInstance(
            AppDatabase database,
            AppSettings accountStore,
            SettingRepository settingRepository
    ) {
        return new WordRepository(database, accountStore, settingRepository);
    }

    @Override
    public WordRepository get() {
        return newInstance(
                this.appDatabaseProvider.get(),
                this.accountStoreProvider.get(),
                this.settingRepositoryProvider.get()
        );
    }
}
