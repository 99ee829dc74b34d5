package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a new RunningStatePrefs for every get(), backed by the supplied PrefsStore2.
 */
public final class RunningStatePrefsProvider implements Factory<RunningStatePrefs> {
  private final Provider<PrefsStore2> prefsProvider;

  public RunningStatePrefsProvider(Provider<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RunningStatePrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static RunningStatePrefsProvider create(Provider<PrefsStore2> prefsProvider) {
    return new RunningStatePrefsProvider(prefsProvider);
  }

  public static RunningStatePrefs provideInstance(PrefsStore2 prefs) {
    return new RunningStatePrefs(prefs);
  }
}
