package app.prefs;

/**
 * Makes a new RewardedAdsPrefs per get(); the constructor is package-private, so this provider is
 * the way in from outside.
 */
public final class RewardedAdsPrefsProvider implements l6.d_2<RewardedAdsPrefs> {
  private final w7.a_2<PrefsStore2> prefsProvider;

  public RewardedAdsPrefsProvider(w7.a_2<PrefsStore2> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RewardedAdsPrefs get() {
    return provideInstance(prefsProvider.get());
  }

  public static RewardedAdsPrefsProvider create(w7.a_2<PrefsStore2> prefsProvider) {
    return new RewardedAdsPrefsProvider(prefsProvider);
  }

  public static RewardedAdsPrefs provideInstance(PrefsStore2 prefs) {
    return new RewardedAdsPrefs(prefs);
  }
}
