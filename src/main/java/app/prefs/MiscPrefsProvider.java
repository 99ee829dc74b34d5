/*
 * Dagger factory for MiscPrefs with a single PrefsStore dependency, used through an instance's
 * get() or the static create and provideInstance helpers.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a fresh MiscPrefs on each get() from whatever PrefsStore the supplier returns.
 */
public final class MiscPrefsProvider implements Factory<MiscPrefs> {
  private final Provider<PrefsStore> settingsProvider;

  public MiscPrefsProvider(Provider<PrefsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MiscPrefs get() {
    return provideInstance(settingsProvider.get());
  }

  public static MiscPrefsProvider create(Provider<PrefsStore> settingsProvider) {
    return new MiscPrefsProvider(settingsProvider);
  }

  /**
   * get() delegates here, so both routes build MiscPrefs the same way.
   */
  public static MiscPrefs provideInstance(PrefsStore prefs) {
    return new MiscPrefs(prefs);
  }
}
