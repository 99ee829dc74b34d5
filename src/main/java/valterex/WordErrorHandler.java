/*
 * RxJava error consumer that casts each received value to Throwable and passes it, with the
 * captured presenter, to WordLearningPresenter.handleReloadError.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Consumer;

public final class WordErrorHandler implements Consumer {
    public final WordLearningPresenter presenter;

    public WordErrorHandler(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleReloadError(presenter, (Throwable) o);
    }
}
