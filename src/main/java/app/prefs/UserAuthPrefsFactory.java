package app.prefs;

/**
 * Each get() call returns a new UserAuthPrefs wrapping the provided store.
 */
public final class UserAuthPrefsFactory implements l6.d_2<UserAuthPrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public UserAuthPrefsFactory(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserAuthPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static UserAuthPrefsFactory create(w7.a_2<PrefsStore2> prefsProvider) {
    return new UserAuthPrefsFactory(prefsProvider);
  }

  public static UserAuthPrefs newInstance(PrefsStore2 prefs) {
    return new UserAuthPrefs(prefs);
  }
}
