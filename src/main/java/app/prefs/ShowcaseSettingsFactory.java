package app.prefs;

import ru.prideren.data.repository.SettingsStorage;

/**
 * Builds a new ShowcaseSettings on every get() call from the two providers.
 */
public final class ShowcaseSettingsFactory implements l6.d_2<ShowcaseSettings> {
  private final w7.a_2<PrefsStore2> sharedPrefsProvider;

  private final w7.a_2<SettingsStorage> repositoryProvider;

  public ShowcaseSettingsFactory(w7.a_2<PrefsStore2> sharedPrefsProvider,
      w7.a_2<SettingsStorage> repositoryProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShowcaseSettings get() {
    // Providers are resolved at call time, not at construction.
    return newInstance(sharedPrefsProvider.get(), repositoryProvider.get());
  }

  /**
   * Static factory that matches the constructor, so the providers can be supplied without calling
   * new.
   */
  public static ShowcaseSettingsFactory create(w7.a_2<PrefsStore2> sharedPrefsProvider,
      w7.a_2<SettingsStorage> repositoryProvider) {
    return new ShowcaseSettingsFactory(sharedPrefsProvider, repositoryProvider);
  }

  public static ShowcaseSettings newInstance(PrefsStore2 sharedPrefs, SettingsStorage repository) {
    return new ShowcaseSettings(sharedPrefs, repository);
  }
}
