package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;

/**
 * Error consumer that hands throwables to the presenter's ignore path, with no presenter instance.
 */
public final class WordErrorLogger implements b7.e_2 {
    public WordErrorLogger() {
    }

    @Override
    public final void accept(Object o) {
        WordLearningPresenter.callIgnoreError((Throwable) o);
    }
}
