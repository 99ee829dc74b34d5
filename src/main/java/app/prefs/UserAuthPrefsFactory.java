package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call returns a new UserAuthPrefs wrapping the provided store.
 */
public final class UserAuthPrefsFactory implements Factory<UserAuthPrefs> {
  private final Provider<PrefsStore2> prefsProvider;

  public UserAuthPrefsFactory(Provider<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserAuthPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static UserAuthPrefsFactory create(Provider<PrefsStore2> prefsProvider) {
    return new UserAuthPrefsFactory(prefsProvider);
  }

  public static UserAuthPrefs newInstance(PrefsStore2 prefs) {
    return new UserAuthPrefs(prefs);
  }
}
