/*
 * Dagger factory for AppSettings. get() takes a fresh PrefsStore and SettingsStorage from its two
 * providers on every call and builds a new AppSettings from them, keeping no instance itself. The
 * static create and provideInstance let wiring code obtain the factory or build the object
 * directly.
 */
package app.prefs;

import ru.prideren.data.repository.SettingsStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppSettingsProvider implements Factory<AppSettings> {

    private final Provider<PrefsStore> prefsProvider;

    private final Provider<SettingsStorage> repositoryProvider;

    public AppSettingsProvider(Provider<PrefsStore> prefsProvider,
                               Provider<SettingsStorage> repositoryProvider) {
        this.prefsProvider = prefsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AppSettings get() {
        return provideInstance(prefsProvider.get(), repositoryProvider.get());
    }

    public static AppSettingsProvider create(Provider<PrefsStore> prefsProvider,
                                             Provider<SettingsStorage> repositoryProvider) {
        return new AppSettingsProvider(prefsProvider, repositoryProvider);
    }

    public static AppSettings provideInstance(PrefsStore prefs, SettingsStorage repository) {
        return new app.prefs.AppSettings(prefs, repository);
    }
}
