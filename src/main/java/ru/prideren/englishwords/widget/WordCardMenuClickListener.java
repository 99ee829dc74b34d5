/*
 * Click listener that forwards each click, with the clicked view, to WordCardView.callCloseClick
 * for the stored card view.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordCardMenuClickListener implements View.OnClickListener {
    public final WordCardView cardView;

    public WordCardMenuClickListener(WordCardView wordCardView) {
        this.cardView = wordCardView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callCloseClick(this.cardView, view);
    }
}
