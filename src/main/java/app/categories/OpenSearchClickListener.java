/*
 * Search button callback that makes the fragment start the search screen with request code 3 and a
 * fade-in transition.
 */
package app.categories;

import ru.prideren.englishwords.widget.HeaderSearchView;

public final class OpenSearchClickListener implements HeaderSearchView.SearchClickListener {
    public final CategoriesFragment fragment;

    public OpenSearchClickListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override // ru.prideren.englishwords.widget.HeaderSearchView.SearchClickListener
    public final void onClick() {
        CategoriesFragment.onSearchClicked(this.fragment);
    }
}
