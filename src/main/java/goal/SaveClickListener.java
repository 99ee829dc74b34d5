/*
 * Click listener that passes each click and the clicked view to the static next-click handler of
 * the activity it was created with.
 */
package goal;

import android.view.View;

import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final OnboardingGoalActivity activity;

    public SaveClickListener(OnboardingGoalActivity onboardingGoalActivity) {
        this.activity = onboardingGoalActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnboardingGoalActivity.handleNextClick(this.activity, view);
    }
}
