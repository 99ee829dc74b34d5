/*
 * Dagger factory for RunningStatePrefs. create wraps a PrefsStore provider, and get() passes that
 * provider's current store to the static provideInstance, which direct callers can also use.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a new RunningStatePrefs for every get(), backed by the supplied PrefsStore.
 */
public final class RunningStatePrefsProvider implements Factory<RunningStatePrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public RunningStatePrefsProvider(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RunningStatePrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static RunningStatePrefsProvider create(Provider<PrefsStore> prefsProvider) {
    return new RunningStatePrefsProvider(prefsProvider);
  }

  public static RunningStatePrefs provideInstance(PrefsStore prefs) {
    return new RunningStatePrefs(prefs);
  }
}
