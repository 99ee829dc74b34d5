/*
 * Task that, when run, calls CategoryActivity.lambda$new$11 on the activity it was built with; it
 * carries no other state.
 */
package app.category.callbacks;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryRunnable2 implements Runnable {
    public final CategoryActivity activity;

    public CategoryRunnable2(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CategoryActivity.lambda$new$11(this.activity);
    }
}
