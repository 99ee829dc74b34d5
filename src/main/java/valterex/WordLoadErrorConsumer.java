package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

/**
 * Error consumer that reports load failures to the presenter.
 */
public final class WordLoadErrorConsumer implements b7.e_2 {
    public final WordLearningPresenter presenter;

    public WordLoadErrorConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.callReportFailure(presenter, (Throwable) o);
    }
}
