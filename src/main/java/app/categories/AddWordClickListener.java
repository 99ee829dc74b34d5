/*
 * Click handler for the floating add-word button. It keeps the fragment and passes each click to
 * the fragment's static bridge, which starts the add-word screen.
 */
package app.categories;

import android.view.View;

public final class AddWordClickListener implements View.OnClickListener {
    public final CategoriesFragment fragment;

    public AddWordClickListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoriesFragment.onAddWordClicked(this.fragment, view);
    }
}
