/*
 * Edit action for one word: built with the category activity and a Word, its perform call passes
 * both to CategoryActivity.lambda$openEditWord$15.
 */
package app.category.callbacks;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

public final class WordActionListener implements ActionsDialogBuilder.EditListener {
    public final CategoryActivity activity;
    /**
     * Fixed at construction, so each word shown in an actions dialog needs its own listener.
     */
    public final Word word;

    public WordActionListener(CategoryActivity categoryActivity, Word word) {
        this.activity = categoryActivity;
        this.word = word;
    }

    @Override // ru.prideren.englishwords.word.ActionsDialogBuilder.EditListener
    public final void perform() {
        CategoryActivity.lambda$openEditWord$15(this.activity, this.word);
    }
}
