/*
 * RxJava Action that calls WordLearningPresenter.handleDelayFinished with the captured presenter
 * and study mode when the stream it is attached to invokes it.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;

import io.reactivex.functions.Action;

public final class WordDeckStartRunnable implements Action {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;

    public WordDeckStartRunnable(WordLearningPresenter presenter, StudyMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void run() {
        WordLearningPresenter.handleDelayFinished(presenter, mode);
    }
}
