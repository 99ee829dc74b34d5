package app.prefs;

/**
 * Supplies a new RunningStatePrefs for every get(), backed by the supplied PrefsStore2.
 */
public final class RunningStatePrefsProvider implements l6.d_2<RunningStatePrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public RunningStatePrefsProvider(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RunningStatePrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static RunningStatePrefsProvider create(w7.a_2<PrefsStore2> prefsProvider) {
    return new RunningStatePrefsProvider(prefsProvider);
  }

  public static RunningStatePrefs provideInstance(PrefsStore2 prefs) {
    return new RunningStatePrefs(prefs);
  }
}
