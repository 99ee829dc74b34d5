/*
 * Static setters assign the activity's package-private analytics and remoteConfig fields, so those
 * fields must stay non-private and inside this package.
 */
package ru.prideren.englishwords.onboarding.goal;

import app.analytics.Analytics;

import ru.prideren.data.repository.RemoteConfigReader;

public final class OnboardingGoalMembersInjector {

  public static void injectAnalytics(OnboardingGoalActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRemoteConfig(OnboardingGoalActivity instance,
      RemoteConfigReader remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
