package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

/**
 * Completion action that clears the presenter's loading state.
 */
public final class WordReloadRunnable implements b7.a_2 {
    public final WordLearningPresenter presenter;

    public WordReloadRunnable(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        WordLearningPresenter.callStopLoading(presenter);
    }
}
