/*
 * Click listener that forwards each click, with the clicked view, to
 * HeaderSearchView.callSearchClick using the stored HeaderSearchView.SearchClickListener.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class HeaderSearchClickListener implements View.OnClickListener {
    public final HeaderSearchView.SearchClickListener searchClickListener;

    public HeaderSearchClickListener(HeaderSearchView.SearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HeaderSearchView.callSearchClick(this.searchClickListener, view);
    }
}
