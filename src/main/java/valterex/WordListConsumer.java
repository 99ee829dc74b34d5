package valterex;

import java.util.List;

import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudySession;

/**
 * Consumer that shows the emitted candidate list for the captured session.
 */
public final class WordListConsumer implements b7.e_2 {
    public final WordLearningPresenter presenter;
    public final StudySession session;

    public WordListConsumer(WordLearningPresenter presenter, StudySession session) {
        this.presenter = presenter;
        this.session = session;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.callShowCandidates(presenter, session, (List) o);
    }
}
