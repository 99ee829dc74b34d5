package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;
import app.catalog.DailyLimitInfo;
import io.reactivex.functions.Function;

/**
 * Mapping step that loads the next word for the captured mode from the daily limit info.
 */
public final class WordSessionLoadMapper implements Function {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;

    public WordSessionLoadMapper(WordLearningPresenter presenter, StudyMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object o) {
        // The cast assumes the upstream emits DailyLimitInfo; any other item type fails here with
        // a ClassCastException.
        return WordLearningPresenter.handleLimitInfoLoaded(presenter, mode, (DailyLimitInfo) o);
    }
}
