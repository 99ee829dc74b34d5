/*
 * Click listener that hands each click, with the clicked view, to the static back-click handler of
 * the activity it was built with.
 */
package goal;

import android.view.View;

import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final OnboardingGoalActivity activity;

    public ActivityClickListener(OnboardingGoalActivity onboardingGoalActivity) {
        this.activity = onboardingGoalActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnboardingGoalActivity.handleBackClick(this.activity, view);
    }
}
