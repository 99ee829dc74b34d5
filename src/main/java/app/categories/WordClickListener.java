/*
 * Word row click handler. Passing the holder instead of a position lets the adapter look up the
 * current position at click time and report the word it finds there.
 */
package app.categories;

import android.view.View;

public final class WordClickListener implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final CategoriesAdapter.WordViewHolder viewHolder;

    public WordClickListener(CategoriesAdapter categoriesAdapter, CategoriesAdapter.WordViewHolder wordViewHolder) {
        this.adapter = categoriesAdapter;
        this.viewHolder = wordViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoriesAdapter.onWordClick(this.adapter, this.viewHolder, view);
    }
}
