/*
 * RxJava consumer that casts each value to Throwable and passes it, with the presenter captured at
 * construction, to WordLearningPresenter.handleSuspendError.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Consumer;

public final class WordLoadErrorConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordLoadErrorConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleSuspendError(presenter, (Throwable) o);
    }
}
