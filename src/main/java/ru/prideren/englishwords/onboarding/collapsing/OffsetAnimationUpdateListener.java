package ru.prideren.englishwords.onboarding.collapsing;

import android.animation.ValueAnimator;

/**
 * Forwards each frame of the expand/collapse offset animation to
 * CollapsingAppBarLayout.onOffsetAnimationUpdate.
 */
public final class OffsetAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingAppBarLayout layout;

    public OffsetAnimationUpdateListener(CollapsingAppBarLayout collapsingAppBarLayout) {
        this.layout = collapsingAppBarLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CollapsingAppBarLayout.onOffsetAnimationUpdate(this.layout, valueAnimator);
    }
}
