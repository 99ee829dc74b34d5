package app.prefs;

/**
 * Builds a fresh MiscPrefs on each get() from whatever PrefsStore2 the supplier returns.
 */
public final class MiscPrefsProvider implements l6.d_2<MiscPrefs> {
  private final w7.a_2<PrefsStore2> settingsProvider;

  public MiscPrefsProvider(w7.a_2<PrefsStore2> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MiscPrefs get() {
    return provideInstance(settingsProvider.get());
  }

  public static MiscPrefsProvider create(w7.a_2<PrefsStore2> settingsProvider) {
    return new MiscPrefsProvider(settingsProvider);
  }

  public static MiscPrefs provideInstance(PrefsStore2 prefs) {
    return new MiscPrefs(prefs);
  }
}
