/*
 * Click listener bound to one index and string, both passed with the card view and clicked view to
 * WordCardView.callVariantClick.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class WordCardTaggedClickListener implements View.OnClickListener {
    public final WordCardView cardView;
    public final int index;
    public final String text;

    public WordCardTaggedClickListener(WordCardView wordCardView, int i,
                                       String str) {
        this.cardView = wordCardView;
        this.index = i;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callVariantClick(this.cardView, this.index, this.text, view);
    }
}
