/*
 * Task that, when run, calls CategoryActivity.lambda$setupCategoryStartPoint$8 on the activity it
 * was built with; it carries no other state.
 */
package app.category.callbacks;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryRunnable implements Runnable {
    public final CategoryActivity activity;

    public CategoryRunnable(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CategoryActivity.lambda$setupCategoryStartPoint$8(this.activity);
    }
}
