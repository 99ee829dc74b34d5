package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;
import app.catalog.DailyLimitInfo;
import io.reactivex.functions.Function;

/**
 * Mapping step that loads the next word once the answer has been counted against the captured limit info.
 */
public final class WordAnswerConsumer implements Function {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;

    public WordAnswerConsumer(WordLearningPresenter presenter, StudyMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object o) {
        // Raw Function: the item must be a DailyLimitInfo. The mode is fixed when this step is
        // built, not read from the item.
        return WordLearningPresenter.handleAnswerSaved(presenter, mode, (DailyLimitInfo) o);
    }
}
