/*
 * accept casts its argument to Throwable, so this consumer fits only an error callback; any other
 * value throws ClassCastException before the presenter is reached.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Error consumer that reports delete failures to the presenter.
 */
public final class WordDeleteErrorConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordDeleteErrorConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleDeleteError(presenter, (Throwable) o);
    }
}
