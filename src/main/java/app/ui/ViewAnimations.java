/*
 * Static helpers that animate views: alpha fades ending in a chosen visibility, scale-and-fade
 * show and hide, a horizontal shake, and background or text-background colour changes. Drawable
 * tints are animated directly with an ObjectAnimator on the mutated background. Text backgrounds
 * go through animateColorSequence, which precomputes interpolated colours and lets an integer
 * ValueAnimator index into them, delivering each colour through a ColorListener. The interpolators
 * and ArgbEvaluator are static fields shared by every call.
 */
package app.ui;

import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {
    public interface ColorListener {
        void onColor(int color);
    }

    private static final Interpolator overshootInterpolator = new OvershootInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * ColorStateList.valueOf applies the same colour to every view state.
     */
    public static void setBackgroundTint(TextView textView, int color) {
        textView.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void fadeVisibility(View view, boolean show, long duration) {
        fadeVisibilityTo(view, show, duration, View.GONE);
    }

    public static void fadeVisibilityTo(View view, boolean show, long duration, int visibilityTo) {
        // An already visible view may be mid fade-out. Cancelling drops that animation and its end
        // action, so the view is not hidden after being shown again, and alpha climbs back to 1
        // from wherever it had stopped.
        if (show && view.getVisibility() == View.VISIBLE) {
            view.animate().cancel();
            view.animate()
                    .alpha(1f)
                    .setDuration(duration);
            return;
        }
        // Hiding is skipped only when the view already has the target visibility. An INVISIBLE
        // view with a GONE target still runs the fade.
        if (!show && view.getVisibility() == visibilityTo) return;

        if (show) {
            view.setVisibility(View.VISIBLE);
            // The view starts fully transparent, so the fade-in always runs from 0 to 1.
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(duration);
        } else {
            // Alpha is forced to 1 first, so a view caught halfway through a fade-in jumps to
            // opaque before fading out.
            view.setAlpha(1f);
            view.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .withEndAction(new ViewDelayedRunnable(view, visibilityTo));
        }
    }

    /**
     * Showing animates scale and alpha up to 1 from their current values without resetting them,
     * so the effect comes from an earlier hide that left them at scale and 0. Hiding shrinks the
     * view to scale and fades it to 0, then ends with ViewGoneRunnable. The overshoot interpolator
     * briefly carries the scale past 1 before it settles.
     */
    public static void scaleVisibility(View view, boolean show, boolean animateWithOvershoot, float scale, long duration) {
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .scaleY(1f)
                    .scaleX(1f)
                    .alpha(1f)
                    .setInterpolator(animateWithOvershoot ? overshootInterpolator : decelerateInterpolator)
                    .setDuration(duration);
        } else {
            view.animate()
                    .alpha(0f)
                    .scaleX(scale)
                    .scaleY(scale)
                    .setInterpolator(decelerateInterpolator)
                    .setDuration(duration)
                    .withEndAction(new ViewGoneRunnable(view));

        }
    }

    public static void shake(View view, long duration) {
        // The offsets are evenly spaced keyframes in pixels. With a duration of 700, the view
        // moves 0, 25, -25, 20, -20, 10, -10, 0 about every 100 ms, ending back at its resting
        // position.
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(view, "translationX",
                0f, 25f, -25f, 20f, -20f, 10f, -10f, 0f);
        shakeAnim.setDuration(duration);
        shakeAnim.start();
    }

    public static void animateBackgroundTint(View view, int color, int finalColor, long duration) {
        // mutate gives the view its own drawable state, so tinting does not change other views
        // sharing the same background. The "tint" property drives Drawable.setTint, and
        // ArgbEvaluator blends each colour channel. The view must have a background.
        ObjectAnimator colorObjAnim = ObjectAnimator.ofObject(view.getBackground().mutate(), "tint", new ArgbEvaluator(), color, finalColor);
        colorObjAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        colorObjAnim.setDuration(duration);
        colorObjAnim.start();
    }

    public static void animateBackgroundTintPulse(View view, int color, int peakColor, long duration) {
        // Three keyframes take the tint from color to peakColor and back. With the symmetric
        // accelerate-decelerate curve, the peak falls at half the duration.
        ObjectAnimator colorObjAnim = ObjectAnimator.ofObject(view.getBackground().mutate(), "tint", new ArgbEvaluator(), color, peakColor, color);
        colorObjAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        colorObjAnim.setDuration(duration);
        colorObjAnim.start();
    }

    public static void animateTextBackground(final TextView textView,
                                             @ColorInt int color, @ColorInt int finalColor, long duration, AnimatorListenerAdapter finishListener) {
        // Exactly two colours are passed, giving one interpolated segment from color to
        // finalColor.
        animateColorSequence(new TextColorListener2(textView), duration, finishListener, color, finalColor);
    }

    @SuppressLint("Recycle")
    private static void animateColorSequence(ColorListener colorListener, long duration, AnimatorListenerAdapter finishListener, @ColorInt int ... colors) {
        // Each pair of neighbouring colours gets 10 samples. Two colours give 10 entries, and
        // three would give 20, with the middle colour appearing twice at the join.
        final int MAX_COLORS = 10; // interpolated steps per pair of colors
        // The capacity is (length - 1) * 10. One colour leaves the list empty, and zero colours
        // make the capacity negative, which ArrayList rejects with IllegalArgumentException.
        List<Integer> evaluatedColors = new ArrayList<>((colors.length - 1) * MAX_COLORS);

        for (int counter = 1; counter < colors.length; counter++) {
            @ColorInt int colorFrom = colors[counter - 1];
            @ColorInt int colorTo = colors[counter];

            for (int i = 0; i < MAX_COLORS; i++) {
                // Dividing by 9 gives positions 0, 0.111, …, 1, so each segment includes both its
                // start and end colour exactly.
                float position = (float) i / (float) (MAX_COLORS - 1);
                int intermediateColor = (int) colorEvaluator.evaluate(position, colorFrom, colorTo);
                evaluatedColors.add(intermediateColor);
            }
        }

        // The animated value is an index into the precomputed list, for example 0 to 9 for two
        // colours, so the easing decides how fast the index moves through the colours.
        ValueAnimator colorAnimation = ValueAnimator.ofInt(0, evaluatedColors.size()-1);
        colorAnimation.addUpdateListener(new ColorAnimatorListener(evaluatedColors, colorListener));
        colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimation.setDuration(duration);
        // The finish listener is optional; when present it receives the animator's start, end and
        // cancel events.
        if (finishListener != null) {
            colorAnimation.addListener(finishListener);
        }
        colorAnimation.start();
    }

    /**
     * The animated value is read as an Integer index. It always lies within the list, because the
     * animator's range was set to 0 through size - 1.
     */
    public static void dispatchColor(List<Integer> evaluatedColors, ColorListener textColorListener, ValueAnimator animation) {
        textColorListener.onColor(evaluatedColors.get((Integer) animation.getAnimatedValue()));
    }

    public static void animateTextBackgroundChecked(final TextView textView,
                                             @ColorInt int color, @ColorInt int finalColor, long duration, AnimatorListenerAdapter finishListener) {
        // Same colour sequence as animateTextBackground, but the colours are delivered through
        // TextColorListener instead.
        animateColorSequence(new TextColorListener(textView), duration, finishListener, color, finalColor);
    }
}
