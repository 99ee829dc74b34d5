package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a fresh MiscPrefs on each get() from whatever PrefsStore2 the supplier returns.
 */
public final class MiscPrefsProvider implements Factory<MiscPrefs> {
  private final Provider<PrefsStore2> settingsProvider;

  public MiscPrefsProvider(Provider<PrefsStore2> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MiscPrefs get() {
    return provideInstance(settingsProvider.get());
  }

  public static MiscPrefsProvider create(Provider<PrefsStore2> settingsProvider) {
    return new MiscPrefsProvider(settingsProvider);
  }

  public static MiscPrefs provideInstance(PrefsStore2 prefs) {
    return new MiscPrefs(prefs);
  }
}
