/*
 * Click handler for the adapter's add-category row. It keeps the adapter and forwards each click
 * to the static bridge, which calls the listener's onAddCategory.
 */
package app.categories;

import android.view.View;

public final class AddCategoryClickListener implements View.OnClickListener {
    public final CategoriesAdapter adapter;

    public AddCategoryClickListener(CategoriesAdapter categoriesAdapter) {
        this.adapter = categoriesAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoriesAdapter.onAddCategoryClick(this.adapter, view);
    }
}
