/*
 * Dagger factory for PurchasePrefs. The static provideInstance does the construction, so get() and
 * direct callers build it identically, and create wraps a provider into a new factory.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new PurchasePrefs per get(), backed by the supplied PrefsStore.
 */
public final class PurchasePrefsProvider implements Factory<PurchasePrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public PurchasePrefsProvider(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PurchasePrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static PurchasePrefsProvider create(Provider<PrefsStore> prefsProvider) {
    return new PurchasePrefsProvider(prefsProvider);
  }

  public static PurchasePrefs provideInstance(PrefsStore prefs) {
    return new PurchasePrefs(prefs);
  }
}
