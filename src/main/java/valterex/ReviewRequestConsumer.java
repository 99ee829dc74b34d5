package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Consumer of the purchase check: passes the premium flag to the presenter.
 */
public final class ReviewRequestConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public ReviewRequestConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Raw Consumer: the stream must emit a Boolean, or this cast throws ClassCastException.
        WordLearningPresenter.handlePremiumChecked(presenter, (Boolean) o);
    }
}
