/*
 * RxJava consumer that casts each emitted value to Optional and passes it, with the captured
 * presenter and study mode, to WordLearningPresenter.handleWordReloaded.
 */
package valterex;

import common.Optional;
import ru.prideren.englishwords.word.WordLearningPresenter;
import study.StudyMode;

import io.reactivex.functions.Consumer;

public final class WordModelConsumer implements Consumer {
    public final WordLearningPresenter presenter;
    public final StudyMode mode;

    public WordModelConsumer(WordLearningPresenter presenter, StudyMode mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.handleWordReloaded(presenter, mode, (Optional) o);
    }
}
