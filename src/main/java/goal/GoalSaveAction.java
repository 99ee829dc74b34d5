/*
 * RxJava Action that, when run, reports the goal value captured at construction back to its
 * presenter through the static onSaveGoalCallback; the value may be null.
 */
package goal;

import io.reactivex.functions.Action;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalPresenter;

public final class GoalSaveAction implements Action {
    public final OnboardingGoalPresenter presenter;
    public final Long value;

    public GoalSaveAction(OnboardingGoalPresenter onboardingGoalPresenter, Long l) {
        this.presenter = onboardingGoalPresenter;
        this.value = l;
    }

    @Override // Action
    public final void run() {
        OnboardingGoalPresenter.onSaveGoalCallback(this.presenter, this.value);
    }
}
