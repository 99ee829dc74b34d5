/*
 * Dagger factory for the region presenter. It holds one provider each for AppSettings and
 * Analytics, and on every get it pulls a value from each and builds a new presenter. The static
 * create wraps the providers, and newInstance reaches the package-private constructor from this
 * same package.
 */
package ru.prideren.englishwords.onboarding.region;

import app.prefs.AppSettings;

import app.analytics.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingRegionPresenter_Factory implements Factory<OnboardingRegionPresenter> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<Analytics> analyticsProvider;

  public OnboardingRegionPresenter_Factory(Provider<AppSettings> settingsProvider,
      Provider<Analytics> analyticsProvider) {
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OnboardingRegionPresenter get() {
    // Every call yields a separate presenter, with dependencies obtained from the providers at
    // call time.
    return newInstance(settingsProvider.get(), analyticsProvider.get());
  }

  public static OnboardingRegionPresenter_Factory create(Provider<AppSettings> settingsProvider,
      Provider<Analytics> analyticsProvider) {
    return new OnboardingRegionPresenter_Factory(settingsProvider, analyticsProvider);
  }

  public static OnboardingRegionPresenter newInstance(AppSettings settings, Analytics analytics) {
    return new OnboardingRegionPresenter(settings, analytics);
  }
}
