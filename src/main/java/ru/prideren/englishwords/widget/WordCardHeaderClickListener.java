/*
 * Click listener that forwards each click, with the clicked view, to
 * WordCardView.callPreviousClick for the stored card view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordCardHeaderClickListener implements View.OnClickListener {
    public final WordCardView cardView;

    public WordCardHeaderClickListener(WordCardView wordCardView) {
        this.cardView = wordCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callPreviousClick(this.cardView, view);
    }
}
