/*
 * RxJava consumer that casts each emitted value to Word and passes it, with the presenter captured
 * at construction, to WordLearningPresenter.handleWordUpdated.
 */
package valterex;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Consumer;

public final class WordUpdateConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordUpdateConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleWordUpdated(presenter, (Word) o);
    }
}
