package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import io.reactivex.functions.Action;

/**
 * Completion action of the category sync stream; completion is ignored.
 */
public final class WordNoOpConsumer implements Action {
    public WordNoOpConsumer() {
    }

    @Override
    public final void run() {
        // Static handler with no presenter, so one instance can serve any stream.
        WordLearningPresenter.handleCategorySyncComplete();
    }
}
