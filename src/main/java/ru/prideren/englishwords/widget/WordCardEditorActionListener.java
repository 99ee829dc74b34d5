/*
 * Editor action listener whose return value, and so whether the action counts as handled, comes
 * from WordCardView.callEditorAction.
 */
package ru.prideren.englishwords.widget;

import android.view.KeyEvent;
import android.widget.TextView;

public final class WordCardEditorActionListener
        implements TextView.OnEditorActionListener {
    public final WordCardView cardView;

    public WordCardEditorActionListener(WordCardView wordCardView) {
        this.cardView = wordCardView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return WordCardView.callEditorAction(this.cardView, textView, i, keyEvent);
    }
}
