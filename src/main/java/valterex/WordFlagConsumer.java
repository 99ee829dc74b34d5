package valterex;

import ru.prideren.englishwords.word.WordSwipeFragment;

/**
 * Forwards a Boolean result to the fragment's static handler; a non-Boolean input fails the cast.
 */
public final class WordFlagConsumer implements d.a_2 {
    public WordFlagConsumer() {
    }

    @Override
    public final void a(Object o) {
        WordSwipeFragment.acceptBoolean((Boolean) o);
    }
}
