package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the learned word count to the presenter.
 */
public final class WordCountConsumer implements Consumer {
    public final WordLearningPresenter presenter;

    public WordCountConsumer(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Raw Consumer: the item must be an Integer, or this cast throws ClassCastException.
        WordLearningPresenter.handleLearnedCount(presenter, (Integer) o);
    }
}
