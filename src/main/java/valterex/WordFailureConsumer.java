package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

/**
 * Error consumer that reports save failures to the presenter.
 */
public final class WordFailureConsumer implements b7.e_2 {
    public final WordLearningPresenter presenter;

    public WordFailureConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.callReportSaveFailure(presenter, (Throwable) o);
    }
}
