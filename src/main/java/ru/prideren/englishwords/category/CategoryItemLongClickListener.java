/*
 * Forwards a long press on a word row to WordsAdapter.handleItemLongClick and returns its result,
 * which tells Android whether the long press was consumed.
 */
package ru.prideren.englishwords.category;

import android.view.View;

public final class CategoryItemLongClickListener implements View.OnLongClickListener {

    public final WordsAdapter adapter;
    public final WordsAdapter.WordViewHolder holder;

    public CategoryItemLongClickListener(WordsAdapter adapter, WordsAdapter.WordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return WordsAdapter.handleItemLongClick(this.adapter, this.holder, view);
    }
}
