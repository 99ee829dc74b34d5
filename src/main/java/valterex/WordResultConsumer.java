package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;
import android.util.Pair;
import io.reactivex.functions.Consumer;

/**
 * Consumer that hands the loaded action and limit info pair to the presenter for the captured mode.
 */
public final class WordResultConsumer implements Consumer {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;

    public WordResultConsumer(WordLearningPresenter presenter, StudyMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        // Raw Pair cast: the types of first and second are not checked here. The mode is fixed at
        // construction, not read from the item.
        WordLearningPresenter.handleStateLoaded(presenter, mode, (Pair) o);
    }
}
