/*
 * Receives window inset changes from SystemBarsHelper and forwards the top and bottom values, with
 * the stored activity, to CategoryActivity.lambda$setupWindowInsets$12.
 */
package app.category.callbacks;

import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.mvp.SystemBarsHelper;

public final class CategoryIntPairListener implements SystemBarsHelper.InsetsListener {
    public final CategoryActivity activity;

    public CategoryIntPairListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // ru.prideren.englishwords.mvp.SystemBarsHelper.InsetsListener
    public final void onInsetsChanged(int top, int bottom) {
        // Both values go through unchanged and in the same order, top first.
        CategoryActivity.lambda$setupWindowInsets$12(this.activity, top, bottom);
    }
}
