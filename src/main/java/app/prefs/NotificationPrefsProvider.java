/*
 * Dagger factory that builds a new NotificationPrefs on each get() from whatever PrefsStore its
 * provider returns at that moment. create wraps a provider, and provideInstance builds directly
 * from a store.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationPrefsProvider implements Factory<NotificationPrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public NotificationPrefsProvider(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotificationPrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static NotificationPrefsProvider create(Provider<PrefsStore> prefsProvider) {
    return new NotificationPrefsProvider(prefsProvider);
  }

  public static NotificationPrefs provideInstance(PrefsStore prefs) {
    return new NotificationPrefs(prefs);
  }
}
