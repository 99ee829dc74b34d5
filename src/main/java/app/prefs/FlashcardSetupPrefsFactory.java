/*
 * newInstance builds a FlashcardSetupPrefs that wraps the given store and shares its preference
 * file.
 */
package app.prefs;

import dagger.internal.Factory;

public final class FlashcardSetupPrefsFactory implements Factory<FlashcardSetupPrefs> {
  @Override
  public FlashcardSetupPrefs get() {
    throw new UnsupportedOperationException();
  }

  public static FlashcardSetupPrefs newInstance(PrefsStore prefsStore2) {
    return new FlashcardSetupPrefs(prefsStore2);
  }
}
