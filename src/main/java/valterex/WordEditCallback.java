/*
 * Receives a string from the actions dialog's copy listener and passes it, with the captured
 * fragment and word, to WordSwipeFragment.updateWordTextAction, so the text stays tied to that
 * word.
 */
package valterex;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.word.ActionsDialogBuilder;
import ru.prideren.englishwords.word.WordSwipeFragment;

public final class WordEditCallback implements ActionsDialogBuilder.CopyListener {
    public final WordSwipeFragment screen;
    public final Word word;

    public WordEditCallback(WordSwipeFragment screen, Word word) {
        this.screen = screen;
        this.word = word;
    }

    @Override
    public final void accept(String input) {
        WordSwipeFragment.updateWordTextAction(screen, word, input);
    }
}
