/*
 * Bridges a ValueAnimator to a color consumer: on each animation frame it hands the stored color
 * list, the listener and the animator to ViewAnimations.dispatchColor.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.util.List;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Kept as the caller passed it, so later changes to that list are seen by the next frame.
     */
    public final List colors;
    public final ViewAnimations.ColorListener listener;

    public ColorAnimatorListener(List list, ViewAnimations.ColorListener colorListener) {
        this.colors = list;
        this.listener = colorListener;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewAnimations.dispatchColor(this.colors, this.listener, valueAnimator);
    }
}
