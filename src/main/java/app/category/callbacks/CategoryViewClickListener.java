/*
 * Click handler that forwards the stored activity and the clicked view to
 * CategoryActivity.lambda$bindViews$6; it keeps no per-view state, so one instance can serve
 * several views.
 */
package app.category.callbacks;

import android.view.View;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryViewClickListener implements View.OnClickListener {
    public final CategoryActivity activity;

    public CategoryViewClickListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryActivity.lambda$bindViews$6(this.activity, view);
    }
}
