package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

/**
 * Error consumer that reports state failures to the presenter.
 */
public final class WordErrorHandler implements b7.e_2 {
    public final WordLearningPresenter presenter;

    public WordErrorHandler(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.callReportStateFailure(presenter, (Throwable) o);
    }
}
