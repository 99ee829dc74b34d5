/*
 * Click listener that forwards each click, with the clicked view, to WordCardView.callSubmitClick
 * for the stored card view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordCardOptionClickListener implements View.OnClickListener {
    public final WordCardView cardView;

    public WordCardOptionClickListener(WordCardView wordCardView) {
        this.cardView = wordCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callSubmitClick(this.cardView, view);
    }
}
