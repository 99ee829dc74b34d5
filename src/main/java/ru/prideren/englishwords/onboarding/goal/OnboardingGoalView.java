package ru.prideren.englishwords.onboarding.goal;

import java.util.List;

/**
 * Callbacks that the goal presenter sends to its activity.
 */
interface OnboardingGoalView extends t4.f_2 {

    void openNextScreen(List<String> categoryKeys);
}
