/*
 * Dagger factory whose get builds a new UserAuthPrefs around the provider's current PrefsStore on
 * each call; create wraps the provider and newInstance builds one from a given store.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAuthPrefsFactory implements Factory<UserAuthPrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public UserAuthPrefsFactory(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserAuthPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static UserAuthPrefsFactory create(Provider<PrefsStore> prefsProvider) {
    return new UserAuthPrefsFactory(prefsProvider);
  }

  public static UserAuthPrefs newInstance(PrefsStore prefs) {
    return new UserAuthPrefs(prefs);
  }
}
