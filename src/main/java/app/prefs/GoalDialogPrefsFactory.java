/*
 * Dagger factory whose get builds a new GoalDialogPrefs from the provider's current PrefsStore on
 * every call; create wraps the provider and newInstance builds one directly from a store.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoalDialogPrefsFactory implements Factory<GoalDialogPrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public GoalDialogPrefsFactory(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public GoalDialogPrefs get() {
    return newInstance(prefsProvider.get());
  }

  public static GoalDialogPrefsFactory create(Provider<PrefsStore> prefsProvider) {
    return new GoalDialogPrefsFactory(prefsProvider);
  }

  public static GoalDialogPrefs newInstance(PrefsStore prefs) {
    return new GoalDialogPrefs(prefs);
  }
}
