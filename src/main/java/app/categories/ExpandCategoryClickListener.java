/*
 * Click handler for a group row. It keeps the group and the view holder so the adapter can toggle
 * that group's expansion and animate the same row.
 */
package app.categories;

import android.view.View;

public final class ExpandCategoryClickListener implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final CategoriesAdapter.CategoryGroup category;
    public final CategoriesAdapter.CategoryViewHolder viewHolder;

    public ExpandCategoryClickListener(CategoriesAdapter categoriesAdapter, CategoriesAdapter.CategoryGroup category, CategoriesAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoriesAdapter;
        this.category = category;
        this.viewHolder = categoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A new instance is created on every full bind, so it always holds the group currently
        // shown in the holder.
        CategoriesAdapter.onCategoryExpandClick(this.adapter, this.category, this.viewHolder, view);
    }
}
