/*
 * RxJava consumer that casts each emitted value to Long and passes it, with the captured
 * presenter, to WordLearningPresenter.handleTimerTick.
 */
package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Consumer;

public final class WordIdConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordIdConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleTimerTick(presenter, (Long) o);
    }
}
