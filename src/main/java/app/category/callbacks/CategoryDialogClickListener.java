/*
 * Dialog click handler that hands the clicked dialog and its button or item index, together with
 * the stored activity, to CategoryActivity.lambda$copyWordToCategory$15.
 */
package app.category.callbacks;

import android.content.DialogInterface;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryDialogClickListener implements DialogInterface.OnClickListener {
    public final CategoryActivity activity;

    public CategoryDialogClickListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The index goes through unchanged, so the handler alone decides what each button or item
        // means.
        CategoryActivity.lambda$copyWordToCategory$15(this.activity, dialogInterface, which);
    }
}
