/*
 * Click handler for a group row's help view. It keeps the group so the adapter can ask its
 * listener to show that group's info.
 */
package app.categories;

import android.view.View;

public final class ShowCategoryInfoListener implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final CategoriesAdapter.CategoryGroup category;

    public ShowCategoryInfoListener(CategoriesAdapter categoriesAdapter, CategoriesAdapter.CategoryGroup category) {
        this.adapter = categoriesAdapter;
        this.category = category;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoriesAdapter.onCategoryInfoClick(this.adapter, this.category, view);
    }
}
