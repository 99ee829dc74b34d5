/*
 * Click handler holding a CategoryAdapter instead of an activity; a click forwards that adapter
 * and the clicked view to CategoryAdapter.lambda$setupHeaderViewHolder$8.
 */
package app.category.callbacks;

import android.view.View;

import ru.prideren.englishwords.browseflashcardssetup.CategoryAdapter;

public final class CategoryViewClickListener4 implements View.OnClickListener {
    public final CategoryAdapter adapter;

    public CategoryViewClickListener4(CategoryAdapter categoryAdapter) {
        this.adapter = categoryAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryAdapter.lambda$setupHeaderViewHolder$8(this.adapter, view);
    }
}
