package ru.prideren.englishwords.onboarding.collapsing;

import android.animation.ValueAnimator;
import android.util.Pair;
import android.view.View;

import java.util.Map;

/**
 * Forwards each frame of a child-state animation to CollapsingAppBarLayout.onStateAnimationUpdate
 * with the start offset, the offset change and the (old height, new height) of each changed child
 * captured at construction.
 */
public final class StateAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingAppBarLayout layout;
    public final int totalOffsetStart;
    public final int totalOffsetDiff;
    public final Map<View, Pair<Integer, Integer>> heights;

    public StateAnimationUpdateListener(CollapsingAppBarLayout collapsingAppBarLayout, int totalOffsetStart,
                                        int totalOffsetDiff, Map<View, Pair<Integer, Integer>> heights) {
        this.layout = collapsingAppBarLayout;
        this.totalOffsetStart = totalOffsetStart;
        this.totalOffsetDiff = totalOffsetDiff;
        this.heights = heights;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CollapsingAppBarLayout.onStateAnimationUpdate(this.layout, this.totalOffsetStart, this.totalOffsetDiff,
                this.heights, valueAnimator);
    }
}
