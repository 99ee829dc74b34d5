/*
 * Forwards a click on a row's secondary control to WordsAdapter.handleSpeakClick, passing the
 * adapter, the view holder captured at construction and the clicked view.
 */
package ru.prideren.englishwords.category;

import android.view.View;

public final class CategoryItemSecondaryClickListener implements View.OnClickListener {

    public final WordsAdapter adapter;
    public final WordsAdapter.WordViewHolder holder;

    public CategoryItemSecondaryClickListener(WordsAdapter adapter, WordsAdapter.WordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WordsAdapter.handleSpeakClick(this.adapter, this.holder, view);
    }
}
