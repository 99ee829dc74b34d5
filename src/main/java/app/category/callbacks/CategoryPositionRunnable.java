/*
 * Deferred task that, when run, calls CategoryActivity.lambda$updateHeaderProgressCard$10 with the
 * stored activity and the position captured at construction.
 */
package app.category.callbacks;

import ru.prideren.englishwords.category.CategoryActivity;

public final class CategoryPositionRunnable implements Runnable {
    public final CategoryActivity activity;
    /**
     * Copied at build time, so a later change to the caller's value is not seen when the task
     * runs.
     */
    public final int position;

    public CategoryPositionRunnable(CategoryActivity categoryActivity, int position) {
        this.activity = categoryActivity;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CategoryActivity.lambda$updateHeaderProgressCard$10(this.activity, this.position);
    }
}
