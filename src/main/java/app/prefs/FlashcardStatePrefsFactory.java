package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call returns a new FlashcardStatePrefs from the provided store.
 */
public final class FlashcardStatePrefsFactory implements Factory<FlashcardStatePrefs> {
  private final Provider<PrefsStore2> prefsProvider;

  public FlashcardStatePrefsFactory(Provider<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FlashcardStatePrefs get() {
    return newInstance(prefsProvider.get());
  }

  /**
   * Static factory that matches the constructor, for callers that hold only the provider.
   */
  public static FlashcardStatePrefsFactory create(Provider<PrefsStore2> prefsProvider) {
    return new FlashcardStatePrefsFactory(prefsProvider);
  }

  public static FlashcardStatePrefs newInstance(PrefsStore2 prefs) {
    return new FlashcardStatePrefs(prefs);
  }
}
