package goal;

import b7.Consumer;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalPresenter;

/**
 * Hands any error to the presenter's static handler.
 */
public final class ErrorConsumer implements Consumer {
    @Override // b7.Consumer
    public final void accept(Object obj) {
        OnboardingGoalPresenter.onSelectGoalError((Throwable) obj);
    }
}
