/*
 * RxJava mapping step that casts each emitted value to DailyLimitInfo and maps it through
 * WordLearningPresenter.handleWordSaved, together with the captured presenter, study mode and
 * StudySession. Whatever that method returns is emitted downstream.
 */
package valterex;

import app.catalog.DailyLimitInfo;
import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;
import study.StudySession;

import io.reactivex.functions.Function;

public final class WordSessionResultMapper implements Function {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;
    public final StudySession session;

    public WordSessionResultMapper(WordLearningPresenter presenter, StudyMode mode, StudySession session) {
        this.presenter = presenter;
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final Object apply(Object o) {
        return WordLearningPresenter.handleWordSaved(presenter, mode, session, (DailyLimitInfo) o);
    }
}
