/*
 * Task that, when run, calls CategoryActivity.expandCollapse on the activity it was built with; it
 * carries no other state.
 */
package app.category.callbacks;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryRunnable3 implements Runnable {
    public final CategoryActivity activity;

    public CategoryRunnable3(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CategoryActivity.expandCollapse(this.activity);
    }
}
