package ru.prideren.englishwords.onboarding.premium;

import analytics.Analytics;

import k6.b_2;

public final class OnboardingPremiumMembersInjector
    implements b_2<OnboardingPremiumActivity> {
  /**
   * Assigns the package-visible field directly, which is why analytics is not private in the
   * activity.
   */
  public static void injectAnalytics(OnboardingPremiumActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
