/*
 * Scroll-direction callback that passes the flag to the fragment, which slides the add-word button
 * in or out only when the flag changes.
 */
package app.categories;

import app.ui.ScrollDirectionListener;

public final class HeaderVisibilityListener implements ScrollDirectionListener.ScrollDirectionCallback {
    public final CategoriesFragment fragment;

    public HeaderVisibilityListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override // app.ui.ScrollDirectionListener.ScrollDirectionCallback
    public final void onScrollDirectionChanged(boolean z) {
        CategoriesFragment.onHeaderVisibilityChanged(this.fragment, z);
    }
}
