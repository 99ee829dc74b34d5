/*
 * Click handler that forwards the stored activity and the clicked view to
 * CategoryActivity.lambda$initializeAddWordButton$3; it keeps no per-view state, so one instance
 * can serve several views.
 */
package app.category.callbacks;

import android.view.View;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryViewClickListener3 implements View.OnClickListener {
    public final CategoryActivity activity;

    public CategoryViewClickListener3(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryActivity.lambda$initializeAddWordButton$3(this.activity, view);
    }
}
