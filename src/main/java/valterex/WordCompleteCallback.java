/*
 * Passes the review helper's completion signal to WordLearningPresenter.handleReviewFinished,
 * together with the presenter and study mode captured when this callback was created.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;
import app.ui.ReviewHelper;

public final class WordCompleteCallback implements ReviewHelper.Callback {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;

    public WordCompleteCallback(WordLearningPresenter presenter, StudyMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void onComplete() {
        WordLearningPresenter.handleReviewFinished(presenter, mode);
    }
}
