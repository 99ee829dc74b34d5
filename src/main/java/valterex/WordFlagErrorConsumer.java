package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Error consumer that reports a failed word reload to the presenter.
 */
public final class WordFlagErrorConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordFlagErrorConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // The item must be a Throwable; it goes to handleAssignError, the reload error path.
        WordLearningPresenter.handleAssignError(presenter, (Throwable) o);
    }
}
