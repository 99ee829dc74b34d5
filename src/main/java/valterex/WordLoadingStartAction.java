package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Action;

/**
 * Final action of a word request that clears the presenter's single-flight loading flag.
 */
public final class WordLoadingStartAction implements Action {
    public final WordLearningPresenter presenter;

    public WordLoadingStartAction(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Must run on both success and error; otherwise the loading flag stays set and later word
        // requests stay blocked.
        WordLearningPresenter.handleLoadingFinished(presenter);
    }
}
