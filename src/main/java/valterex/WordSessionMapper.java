/*
 * RxJava mapping step that casts each raw input to Optional and passes it to
 * WordLearningPresenter.handleSessionLoaded, together with the presenter, study mode and
 * DailyLimitInfo captured at construction. That method's return value becomes the mapped item.
 */
package valterex;

import app.catalog.DailyLimitInfo;
import common.Optional;
import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;

import io.reactivex.functions.Function;

public final class WordSessionMapper implements Function {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;
    public final DailyLimitInfo sessionData;

    public WordSessionMapper(WordLearningPresenter presenter, StudyMode mode, DailyLimitInfo sessionData) {
        this.presenter = presenter;
        this.mode = mode;
        this.sessionData = sessionData;
    }

    @Override
    public final Object apply(Object o) {
        return WordLearningPresenter.handleSessionLoaded(presenter, mode, sessionData, (Optional) o);
    }
}
