package app.prefs;

import ru.prideren.data.repository.SettingsStorage;

/**
 * Each get() pairs the current local store with the current SettingsStorage in a new RateAppPrefs,
 * since both are needed for the remote-backed keys.
 */
public final class RateAppPrefsProvider implements l6.d_2<RateAppPrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  private final w7.a_2<SettingsStorage> repositoryProvider;

  public RateAppPrefsProvider(w7.a_2<PrefsStore2> prefsProvider,
      w7.a_2<SettingsStorage> repositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RateAppPrefs get() {
    return provideInstance(prefsProvider.get(), repositoryProvider.get());
  }

  public static RateAppPrefsProvider create(w7.a_2<PrefsStore2> prefsProvider,
      w7.a_2<SettingsStorage> repositoryProvider) {
    return new RateAppPrefsProvider(prefsProvider, repositoryProvider);
  }

  public static RateAppPrefs provideInstance(PrefsStore2 prefs,
      SettingsStorage repository) {
    return new RateAppPrefs(prefs, repository);
  }
}
