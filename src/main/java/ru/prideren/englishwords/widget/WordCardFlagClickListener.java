/*
 * Click listener that forwards each click, with the clicked view, to WordCardView.callNextClick
 * for the stored card view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordCardFlagClickListener implements View.OnClickListener {
    public final WordCardView cardView;

    public WordCardFlagClickListener(WordCardView wordCardView) {
        this.cardView = wordCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callNextClick(this.cardView, view);
    }
}
