/*
 * Copy action for one word: its perform call passes the activity, the stored Word and the text it
 * is given to CategoryActivity.lambda$openEditWord$14.
 */
package app.category.callbacks;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

public final class WordEditListener implements ActionsDialogBuilder.CopyListener {
    public final CategoryActivity activity;
    /**
     * Fixed at construction, while the text arrives fresh with each perform call.
     */
    public final Word word;

    public WordEditListener(CategoryActivity categoryActivity, Word word) {
        this.activity = categoryActivity;
        this.word = word;
    }

    @Override // ru.prideren.englishwords.word.ActionsDialogBuilder.CopyListener
    public final void perform(String text) {
        CategoryActivity.lambda$openEditWord$14(this.activity, this.word, text);
    }
}
