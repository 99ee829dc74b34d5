/*
 * Stateless RxJava consumer that casts its input to Throwable and passes it to the static
 * handleLearnedCountError.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Consumer;

public final class WordErrorLogger implements Consumer {
    public WordErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleLearnedCountError((Throwable) o);
    }
}
