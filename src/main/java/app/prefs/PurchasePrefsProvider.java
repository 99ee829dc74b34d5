package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new PurchasePrefs per get(), backed by the supplied PrefsStore2.
 */
public final class PurchasePrefsProvider implements Factory<PurchasePrefs> {
  private final Provider<PrefsStore2> prefsProvider;

  public PurchasePrefsProvider(Provider<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PurchasePrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static PurchasePrefsProvider create(Provider<PrefsStore2> prefsProvider) {
    return new PurchasePrefsProvider(prefsProvider);
  }

  public static PurchasePrefs provideInstance(PrefsStore2 prefs) {
    return new PurchasePrefs(prefs);
  }
}
