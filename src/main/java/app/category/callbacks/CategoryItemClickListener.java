/*
 * View click handler bound to one Language chosen when it is built; a click forwards the activity,
 * that language and the clicked view to CategoryActivity.lambda$showCopyToDialog$16.
 */
package app.category.callbacks;

import android.view.View;

import app.catalog.Language;
import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryActivity activity;
    /**
     * Fixed per instance, so each clickable choice needs its own listener.
     */
    public final Language language;

    public CategoryItemClickListener(CategoryActivity categoryActivity, Language language) {
        this.activity = categoryActivity;
        this.language = language;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryActivity.lambda$showCopyToDialog$16(this.activity, this.language, view);
    }
}
