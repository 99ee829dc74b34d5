/*
 * RxJava consumer that casts each value to Throwable and passes it, with the presenter captured at
 * construction, to WordLearningPresenter.handleDetailsError.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Consumer;

public final class WordFailureConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordFailureConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleDetailsError(presenter, (Throwable) o);
    }
}
