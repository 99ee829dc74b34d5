/*
 * RxJava consumer that takes each emitted List as a raw type and passes it, with the captured
 * presenter and StudySession, to WordLearningPresenter.handleCategoriesLoaded; nothing here checks
 * the element types.
 */
package valterex;

import java.util.List;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudySession;

import io.reactivex.functions.Consumer;

public final class WordListConsumer implements Consumer {
    public final WordLearningPresenter presenter;
    public final StudySession session;

    public WordListConsumer(WordLearningPresenter presenter, StudySession session) {
        this.presenter = presenter;
        this.session = session;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleCategoriesLoaded(presenter, session, (List) o);
    }
}
