/*
 * Assigns the injected analytics to the activity's package-private field.
 */
package ru.prideren.englishwords.onboarding.premium;

import app.analytics.Analytics;

public final class OnboardingPremiumMembersInjector {
  public static void injectAnalytics(OnboardingPremiumActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
