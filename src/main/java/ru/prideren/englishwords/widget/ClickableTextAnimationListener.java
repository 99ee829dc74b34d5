/*
 * Update listener that passes each animation frame of a ValueAnimator to
 * ClickableTextView.updateAlpha together with the ClickableTextView it was built for.
 */
package ru.prideren.englishwords.widget;

import android.animation.ValueAnimator;

public final class ClickableTextAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final ClickableTextView textView;

    public ClickableTextAnimationListener(ClickableTextView clickableTextView) {
        this.textView = clickableTextView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClickableTextView.updateAlpha(this.textView, valueAnimator);
    }
}
