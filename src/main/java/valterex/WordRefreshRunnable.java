/*
 * RxJava Action that calls WordLearningPresenter.handleSuspendFinished with the presenter captured
 * at construction when it runs.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Action;

public final class WordRefreshRunnable implements Action {
    public final WordLearningPresenter presenter;

    public WordRefreshRunnable(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        WordLearningPresenter.handleSuspendFinished(presenter);
    }
}
