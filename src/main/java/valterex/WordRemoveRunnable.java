/*
 * Reset-status listener for the actions dialog that, when performed, calls
 * WordSwipeFragment.moveWordToLearnedAction with the fragment and word captured at construction.
 */
package valterex;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.word.ActionsDialogBuilder;
import ru.prideren.englishwords.word.WordSwipeFragment;

public final class WordRemoveRunnable implements ActionsDialogBuilder.ResetStatusListener {
    public final WordSwipeFragment screen;
    public final Word word;

    public WordRemoveRunnable(WordSwipeFragment screen, Word word) {
        this.screen = screen;
        this.word = word;
    }

    @Override
    public final void perform() {
        WordSwipeFragment.moveWordToLearnedAction(screen, word);
    }
}
