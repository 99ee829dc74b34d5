/*
 * Update listener that forwards each frame of a ValueAnimator to
 * CollapsingHeaderView.onIconAnimationUpdate together with the header view it holds.
 */
package ru.prideren.englishwords.widget;

import android.animation.ValueAnimator;

public final class CollapsingHeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingHeaderView headerView;

    public CollapsingHeaderAnimationListener(CollapsingHeaderView collapsingHeaderView) {
        this.headerView = collapsingHeaderView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CollapsingHeaderView.onIconAnimationUpdate(this.headerView, valueAnimator);
    }
}
