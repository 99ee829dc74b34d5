package ru.prideren.englishwords.onboarding.goal;

import app.analytics.Analytics;

import ru.prideren.data.repository.RemoteConfigReader;

/**
 * Sets the activity's injected fields directly, which is why those fields are package-private
 * rather than private.
 */
public final class OnboardingGoalMembersInjector {

  public static void injectPreferences(OnboardingGoalActivity instance, Analytics preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserRepository(OnboardingGoalActivity instance,
      RemoteConfigReader userRepository) {
    instance.userRepository = userRepository;
  }
}
