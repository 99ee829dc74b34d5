package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Action;

/**
 * Completion action that stops the loading state after a delete, on success or failure.
 */
public final class WordDeleteStartAction implements Action {
    public final WordLearningPresenter presenter;

    public WordDeleteStartAction(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Receives no value; it only holds the presenter whose loading state ends.
        WordLearningPresenter.handleDeleteFinished(presenter);
    }
}
