/*
 * Click listener that passes its card view, its bound Example and the clicked view to
 * WordCardView.callExampleAction.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

import ru.prideren.data.entities.db.Example;

public final class WordCardItemClickListener implements View.OnClickListener {
    public final WordCardView cardView;
    public final Example example;

    public WordCardItemClickListener(WordCardView wordCardView, Example example) {
        this.cardView = wordCardView;
        this.example = example;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callExampleAction(this.cardView, this.example, view);
    }
}
