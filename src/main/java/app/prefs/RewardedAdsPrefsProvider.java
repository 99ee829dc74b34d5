/*
 * Dagger factory that builds a new RewardedAdsPrefs per get() from its provider's PrefsStore.
 * Because it sits in app.prefs, it can call the package-private constructor.
 */
package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RewardedAdsPrefsProvider implements Factory<RewardedAdsPrefs> {
  private final Provider<PrefsStore> prefsProvider;

  public RewardedAdsPrefsProvider(Provider<PrefsStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RewardedAdsPrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static RewardedAdsPrefsProvider create(Provider<PrefsStore> prefsProvider) {
    return new RewardedAdsPrefsProvider(prefsProvider);
  }

  public static RewardedAdsPrefs provideInstance(PrefsStore prefs) {
    return new RewardedAdsPrefs(prefs);
  }
}
