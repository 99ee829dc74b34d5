package app.prefs;

/**
 * Returns a new PurchasePrefs per get(), backed by the supplied PrefsStore2.
 */
public final class PurchasePrefsProvider implements l6.d_2<PurchasePrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public PurchasePrefsProvider(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PurchasePrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static PurchasePrefsProvider create(w7.a_2<PrefsStore2> prefsProvider) {
    return new PurchasePrefsProvider(prefsProvider);
  }

  public static PurchasePrefs provideInstance(PrefsStore2 prefs) {
    return new PurchasePrefs(prefs);
  }
}
