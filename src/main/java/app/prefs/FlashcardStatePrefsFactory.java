package app.prefs;

/**
 * Each get() call returns a new FlashcardStatePrefs from the provided store.
 */
public final class FlashcardStatePrefsFactory implements l6.d_2<FlashcardStatePrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public FlashcardStatePrefsFactory(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FlashcardStatePrefs get() {
    return newInstance(prefsProvider.get());
  }

  /**
   * Static factory that matches the constructor, for callers that hold only the provider.
   */
  public static FlashcardStatePrefsFactory create(w7.a_2<PrefsStore2> prefsProvider) {
    return new FlashcardStatePrefsFactory(prefsProvider);
  }

  public static FlashcardStatePrefs newInstance(PrefsStore2 prefs) {
    return new FlashcardStatePrefs(prefs);
  }
}
