/*
 * Dagger factory that builds a new FlashcardStatePrefs on each get call, wrapping whatever
 * PrefsStore the provider returns at that moment; create and newInstance are the static entry
 * points for the provider-based and direct forms.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlashcardStatePrefsFactory implements Factory<FlashcardStatePrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public FlashcardStatePrefsFactory(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FlashcardStatePrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static FlashcardStatePrefsFactory create(Provider<PrefsStore> prefsProvider) {
    return new FlashcardStatePrefsFactory(prefsProvider);
  }

  public static FlashcardStatePrefs newInstance(PrefsStore prefs) {
    return new FlashcardStatePrefs(prefs);
  }
}
