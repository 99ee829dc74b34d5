/*
 * Adapts the scroll-direction callback to the category screen: each change in direction is passed,
 * with the stored activity, to CategoryActivity.lambda$subscribeScroll$9.
 */
package app.category.callbacks;

import ru.prideren.englishwords.category.CategoryActivity;

import app.ui.ScrollDirectionListener;

public final class CategoryBooleanListener implements ScrollDirectionListener.ScrollDirectionCallback {
    /**
     * Held so the static handler can act on this screen's instance rather than on any other.
     */
    public final CategoryActivity activity;

    public CategoryBooleanListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override // app.ui.ScrollDirectionListener.ScrollDirectionCallback
    public final void onScrollDirectionChanged(boolean scrollingDown) {
        CategoryActivity.lambda$subscribeScroll$9(this.activity, scrollingDown);
    }
}
