/*
 * Forwards a click on a menu entry to WordsAdapter.handleMenuClick, passing the adapter, the
 * WordsAdapter.MenuItem captured at construction and the clicked view.
 */
package ru.prideren.englishwords.category;

import android.view.View;

public final class CategoryItemClickListener implements View.OnClickListener {

    public final WordsAdapter adapter;
    public final WordsAdapter.MenuItem menuItem;

    public CategoryItemClickListener(WordsAdapter adapter, WordsAdapter.MenuItem menuItem) {
        this.adapter = adapter;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        WordsAdapter.handleMenuClick(this.adapter, this.menuItem, view);
    }
}
