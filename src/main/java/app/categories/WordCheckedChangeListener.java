/*
 * Word checkbox listener that forwards each checked change with the view holder. The adapter reads
 * the holder's current position to find which word changed, and detaches this listener while
 * binding.
 */
package app.categories;

import android.widget.CompoundButton;

public final class WordCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CategoriesAdapter adapter;
    public final CategoriesAdapter.WordViewHolder viewHolder;

    public WordCheckedChangeListener(CategoriesAdapter categoriesAdapter, CategoriesAdapter.WordViewHolder wordViewHolder) {
        this.adapter = categoriesAdapter;
        this.viewHolder = wordViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CategoriesAdapter.onWordCheckedChange(this.adapter, this.viewHolder, compoundButton, z);
    }
}
