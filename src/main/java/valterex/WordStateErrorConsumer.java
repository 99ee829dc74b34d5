package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Error consumer that logs a failed word request and reports it to the presenter.
 */
public final class WordStateErrorConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordStateErrorConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Meant as an onError consumer, where RxJava passes only Throwables; any other item fails
        // this cast.
        WordLearningPresenter.handleStateError(presenter, (Throwable) o);
    }
}
