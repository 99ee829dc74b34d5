/*
 * Postpone listener for the actions dialog that, when performed, calls
 * WordSwipeFragment.reloadWordsAction with the fragment captured at construction.
 */
package valterex;

import ru.prideren.englishwords.word.ActionsDialogBuilder;
import ru.prideren.englishwords.word.WordSwipeFragment;

public final class WordScreenCallbackAdapter implements ActionsDialogBuilder.PostponeListener {
    public final WordSwipeFragment screen;

    public WordScreenCallbackAdapter(WordSwipeFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void perform() {
        WordSwipeFragment.reloadWordsAction(screen);
    }
}
