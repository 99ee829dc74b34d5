/*
 * Forwards a click on a word row to WordsAdapter.handleItemClick, passing the adapter, the view
 * holder captured at construction and the clicked view.
 */
package ru.prideren.englishwords.category;

import android.view.View;

public final class CategoryItemButtonClickListener implements View.OnClickListener {

    public final WordsAdapter adapter;
    public final WordsAdapter.WordViewHolder holder;

    public CategoryItemButtonClickListener(WordsAdapter adapter, WordsAdapter.WordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WordsAdapter.handleItemClick(this.adapter, this.holder, view);
    }
}
