/*
 * Callback the goal presenter uses to move past this screen.
 */
package ru.prideren.englishwords.onboarding.goal;

import java.util.List;
import com.hannesdorfmann.mosby3.mvp.MvpView;

interface OnboardingGoalView extends MvpView {

    void openNextScreen(List<String> categoryKeys);
}
