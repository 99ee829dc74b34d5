/*
 * RxJava Action that, when run, passes the presenter and the string captured at construction to
 * WordLearningPresenter.handleCategoryAssigned.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Action;

public final class WordStringRunnable implements Action {
    public final WordLearningPresenter presenter;
    public final String text;

    public WordStringRunnable(WordLearningPresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public final void run() {
        WordLearningPresenter.handleCategoryAssigned(presenter, text);
    }
}
