package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Error consumer of the category sync stream; errors are ignored.
 */
public final class WordNoOpErrorConsumer implements Consumer {
    public WordNoOpErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // Static handler with no presenter; the item must be a Throwable or the cast throws.
        WordLearningPresenter.handleCategorySyncError((Throwable) o);
    }
}
