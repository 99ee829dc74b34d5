/*
 * Bridges a group row's three-state checkbox to the adapter, forwarding each state change together
 * with the group it was bound to.
 */
package app.categories;

import com.buildware.widget.indeterm.IndeterminateCheckBox;

public final class CategoryCheckedListener implements IndeterminateCheckBox.OnStateChangedListener {
    public final CategoriesAdapter adapter;
    public final CategoriesAdapter.CategoryGroup category;

    public CategoryCheckedListener(CategoriesAdapter categoriesAdapter, CategoriesAdapter.CategoryGroup category) {
        this.adapter = categoriesAdapter;
        this.category = category;
    }

    @Override // com.buildware.widget.indeterm.IndeterminateCheckBox.OnStateChangedListener
    public final void onStateChanged(IndeterminateCheckBox indeterminateCheckBox, Boolean bool) {
        // bool is null for the indeterminate state, which setCategoryWordsChecked ignores. True or
        // false selects or clears every word of the group.
        CategoriesAdapter.onCategorySelectAll(this.adapter, this.category, indeterminateCheckBox, bool);
    }
}
