package app.prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new RewardedAdsPrefs per get(); the constructor is package-private, so this provider is
 * the way in from outside.
 */
public final class RewardedAdsPrefsProvider implements Factory<RewardedAdsPrefs> {
  private final Provider<PrefsStore2> prefsProvider;

  public RewardedAdsPrefsProvider(Provider<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RewardedAdsPrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static RewardedAdsPrefsProvider create(Provider<PrefsStore2> prefsProvider) {
    return new RewardedAdsPrefsProvider(prefsProvider);
  }

  public static RewardedAdsPrefs provideInstance(PrefsStore2 prefs) {
    return new RewardedAdsPrefs(prefs);
  }
}
