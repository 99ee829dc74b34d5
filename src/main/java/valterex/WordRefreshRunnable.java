package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

/**
 * Completion action that stops the loading state after a delete.
 */
public final class WordRefreshRunnable implements b7.a_2 {
    public final WordLearningPresenter presenter;

    public WordRefreshRunnable(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        WordLearningPresenter.callStopLoadingAfterDelete(presenter);
    }
}
