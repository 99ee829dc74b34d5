/*
 * Dagger factory for ShowcaseSettings, holding one provider for the shared PrefsStore and one for
 * the SettingsStorage repository. Each get call asks both providers and builds a new instance from
 * their current values; create wraps the providers, and newInstance builds one directly when both
 * objects are already at hand.
 */
package app.prefs;

import ru.prideren.data.repository.SettingsStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShowcaseSettingsFactory implements Factory<ShowcaseSettings> {
  private final Provider<PrefsStore> sharedPrefsProvider;

  private final Provider<SettingsStorage> repositoryProvider;

  public ShowcaseSettingsFactory(Provider<PrefsStore> sharedPrefsProvider,
      Provider<SettingsStorage> repositoryProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShowcaseSettings get() {
    return newInstance(sharedPrefsProvider.get(), repositoryProvider.get());
  }

  public static ShowcaseSettingsFactory create(Provider<PrefsStore> sharedPrefsProvider,
      Provider<SettingsStorage> repositoryProvider) {
    return new ShowcaseSettingsFactory(sharedPrefsProvider, repositoryProvider);
  }

  public static ShowcaseSettings newInstance(PrefsStore sharedPrefs, SettingsStorage repository) {
    return new ShowcaseSettings(sharedPrefs, repository);
  }
}
