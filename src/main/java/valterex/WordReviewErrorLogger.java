package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Consumer;

/**
 * Error consumer of the purchase check; errors are ignored.
 */
public final class WordReviewErrorLogger implements Consumer {
    public WordReviewErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        // Static handler with no presenter; the item must be a Throwable or the cast throws.
        WordLearningPresenter.handlePurchaseError((Throwable) o);
    }
}
