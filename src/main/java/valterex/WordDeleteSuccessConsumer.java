package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Action;

/**
 * Completion action that tells the presenter the current word was deleted.
 */
public final class WordDeleteSuccessConsumer implements Action {
    public final WordLearningPresenter presenter;

    public WordDeleteSuccessConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Receives no value, so the presenter must already know which word was deleted.
        WordLearningPresenter.handleWordDeleted(presenter);
    }
}
