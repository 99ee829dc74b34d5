/*
 * Dialog click handler for one word at one list position: a click passes the activity, the word,
 * the position, the dialog and the clicked index to
 * CategoryActivity.lambda$onRemoveWordMenuItemClicked$7.
 */
package app.category.callbacks;

import android.content.DialogInterface;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.category.CategoryActivity;

public final class WordDialogClickListener implements DialogInterface.OnClickListener {
    public final CategoryActivity activity;
    public final Word word;
    /**
     * Captured when the dialog is built; if the list changes before the click, this value is not
     * updated.
     */
    public final int position;

    public WordDialogClickListener(CategoryActivity categoryActivity, Word word, int position) {
        this.activity = categoryActivity;
        this.word = word;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CategoryActivity.lambda$onRemoveWordMenuItemClicked$7(this.activity, this.word, this.position, dialogInterface, which);
    }
}
