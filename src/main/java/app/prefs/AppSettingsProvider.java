package app.prefs;

import ru.prideren.data.repository.SettingsStorage;

/**
 * Each get() builds a new AppSettings joining the local store and the remote SettingsStorage;
 * instances share state only through the preferences file.
 */
public final class AppSettingsProvider implements l6.d_2<AppSettings> {

    private final w7.a_2<PrefsStore2> prefsProvider;

    private final w7.a_2<SettingsStorage> repositoryProvider;

    public AppSettingsProvider(w7.a_2<PrefsStore2> prefsProvider,
                               w7.a_2<SettingsStorage> repositoryProvider) {
        this.prefsProvider = prefsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AppSettings get() {
        return provideInstance(prefsProvider.get(), repositoryProvider.get());
    }

    public static AppSettingsProvider create(w7.a_2<PrefsStore2> prefsProvider,
                                             w7.a_2<SettingsStorage> repositoryProvider) {
        return new AppSettingsProvider(prefsProvider, repositoryProvider);
    }

    public static AppSettings provideInstance(PrefsStore2 prefs, SettingsStorage repository) {
        return new app.prefs.AppSettings(prefs, repository);
    }
}
