/*
 * Click listener that forwards each click, with the clicked view, to WordCardView.callCancelClick
 * for the stored card view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordCardCloseClickListener implements View.OnClickListener {
    public final WordCardView cardView;

    public WordCardCloseClickListener(WordCardView wordCardView) {
        this.cardView = wordCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callCancelClick(this.cardView, view);
    }
}
