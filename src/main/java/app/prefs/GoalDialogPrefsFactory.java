package app.prefs;

/**
 * Each get() call returns a new GoalDialogPrefs wrapping the provided store.
 */
public final class GoalDialogPrefsFactory implements l6.d_2<GoalDialogPrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public GoalDialogPrefsFactory(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public GoalDialogPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static GoalDialogPrefsFactory create(w7.a_2<PrefsStore2> prefsProvider) {
    return new GoalDialogPrefsFactory(prefsProvider);
  }

  public static GoalDialogPrefs newInstance(PrefsStore2 prefs) {
    return new GoalDialogPrefs(prefs);
  }
}
