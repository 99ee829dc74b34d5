/*
 * RxJava Action that calls WordLearningPresenter.handleAssignFinished with the presenter captured
 * at construction when it runs.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Action;

public final class WordReloadRunnable implements Action {
    public final WordLearningPresenter presenter;

    public WordReloadRunnable(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        WordLearningPresenter.handleAssignFinished(presenter);
    }
}
