/*
 * Copies each animated value onto the target view's alpha via GoalAdapter; the animator must yield
 * Float values, or the cast fails.
 */
package goal;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public AlphaAnimatorListener(View view) {
        this.target = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GoalAdapter.updateAlpha(this.target, valueAnimator);
    }
}
