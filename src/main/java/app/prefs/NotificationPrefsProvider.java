package app.prefs;

/**
 * Creates a new NotificationPrefs on every get(), over the store the supplier hands back.
 */
public final class NotificationPrefsProvider implements l6.d_2<NotificationPrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public NotificationPrefsProvider(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotificationPrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static NotificationPrefsProvider create(w7.a_2<PrefsStore2> prefsProvider) {
    return new NotificationPrefsProvider(prefsProvider);
  }

  public static NotificationPrefs provideInstance(PrefsStore2 prefs) {
    return new NotificationPrefs(prefs);
  }
}
