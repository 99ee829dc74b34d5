/*
 * RxJava consumer that casts each emitted item to a List and passes it, with the stored presenter,
 * to the static onGoalsSavedCallback; an item that is not a list fails the cast.
 */
package goal;

import io.reactivex.functions.Consumer;
import java.util.List;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalPresenter;

public final class GoalsConsumer implements Consumer {
    public final OnboardingGoalPresenter presenter;

    public GoalsConsumer(OnboardingGoalPresenter onboardingGoalPresenter) {
        this.presenter = onboardingGoalPresenter;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        OnboardingGoalPresenter.onGoalsSavedCallback(this.presenter, (List) obj);
    }
}
