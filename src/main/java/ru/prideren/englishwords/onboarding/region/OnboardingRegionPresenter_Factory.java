package ru.prideren.englishwords.onboarding.region;

import app.prefs.AppSettings;

import l6.d_2;

import analytics.Analytics;

/**
 * Providers are resolved on each get, so every call builds a fresh presenter with the values
 * current at that time.
 */
public final class OnboardingRegionPresenter_Factory implements d_2<OnboardingRegionPresenter> {
  private final w7.a_2<AppSettings> settingsProvider;

  private final w7.a_2<Analytics> analyticsProvider;

  public OnboardingRegionPresenter_Factory(w7.a_2<AppSettings> settingsProvider,
      w7.a_2<Analytics> analyticsProvider) {
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingRegionPresenter get() {
    return newInstance(settingsProvider.get(), analyticsProvider.get());
  }

  public static OnboardingRegionPresenter_Factory create(w7.a_2<AppSettings> settingsProvider,
      w7.a_2<Analytics> analyticsProvider) {
    return new OnboardingRegionPresenter_Factory(settingsProvider, analyticsProvider);
  }

  /**
   * Static so other wiring can build the presenter without a factory instance.
   */
  public static OnboardingRegionPresenter newInstance(AppSettings settings, Analytics analytics) {
    return new OnboardingRegionPresenter(settings, analytics);
  }
}
