/*
 * Dagger factory for RateAppPrefs. Every get() pulls a PrefsStore and a SettingsStorage from its
 * providers and builds a new RateAppPrefs, so the factory keeps no instance itself. create wraps
 * two providers, and provideInstance builds straight from a store and a storage.
 */
package app.prefs;

import ru.prideren.data.repository.SettingsStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RateAppPrefsProvider implements Factory<RateAppPrefs> {
  private final Provider<PrefsStore> prefsProvider;

  private final Provider<SettingsStorage> repositoryProvider;

  public RateAppPrefsProvider(Provider<PrefsStore> prefsProvider,
      Provider<SettingsStorage> repositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RateAppPrefs get() {
    return provideInstance(prefsProvider.get(), repositoryProvider.get());
  }

  public static RateAppPrefsProvider create(Provider<PrefsStore> prefsProvider,
      Provider<SettingsStorage> repositoryProvider) {
    return new RateAppPrefsProvider(prefsProvider, repositoryProvider);
  }

  public static RateAppPrefs provideInstance(PrefsStore prefs,
      SettingsStorage repository) {
    return new RateAppPrefs(prefs, repository);
  }
}
