/*
 * RxJava error callback that casts its item to Throwable for the presenter's static goal-selection
 * handler.
 */
package goal;

import io.reactivex.functions.Consumer;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalPresenter;

public final class ErrorConsumer implements Consumer {
    @Override // Consumer
    public final void accept(Object obj) {
        OnboardingGoalPresenter.onSelectGoalError((Throwable) obj);
    }
}
