/*
 * Dialog click handler that holds no activity: it passes only the dialog and the clicked index to
 * the static CategoryActivity.lambda$onDeleteWordsMenuItemClicked$0.
 */
package app.category.callbacks;

import android.content.DialogInterface;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryDialogClickListener6 implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CategoryActivity.lambda$onDeleteWordsMenuItemClicked$0(dialogInterface, which);
    }
}
