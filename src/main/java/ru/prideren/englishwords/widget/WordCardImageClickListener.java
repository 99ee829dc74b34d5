/*
 * Click listener that passes the stored card view, target view, image view and clicked view to
 * WordCardView.callToggleSection, binding the section and its image for one card at creation time.
 */
package ru.prideren.englishwords.widget;

import android.view.View;
import android.widget.ImageView;

public final class WordCardImageClickListener implements View.OnClickListener {
    public final WordCardView cardView;
    public final View targetView;
    public final ImageView imageView;

    public WordCardImageClickListener(WordCardView wordCardView, View view, ImageView imageView) {
        this.cardView = wordCardView;
        this.targetView = view;
        this.imageView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callToggleSection(this.cardView, this.targetView, this.imageView, view);
    }
}
