/*
 * Fills its bounds with a single solid color and fades that color to new targets with a
 * ValueAnimator. animateToColor builds the animator, its update listener feeds each frame back
 * through updateFromAnimator into the color field, and draw paints whatever that field holds. The
 * running animator is kept in colorAnimator only while it runs, so a new request can stop it
 * first. All animation state is per instance, and calls are expected on the thread that runs the
 * animator callbacks.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class AnimatedColorDrawable extends Drawable {
    /**
     * Non-null only while an animation runs; the end and cancel listeners reset it to null.
     */
    private ValueAnimator colorAnimator;
    /**
     * Color currently drawn; int fields start at 0, so the first animation starts from fully
     * transparent black.
     */
    private int color;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Static entry point used by the update listener so the private applyAnimatedColor can be
     * reached from the anonymous class.
     */
    public static void updateFromAnimator(
            AnimatedColorDrawable animatedColorDrawable, ValueAnimator valueAnimator) {
        animatedColorDrawable.applyAnimatedColor(valueAnimator);
    }

    private void applyAnimatedColor(ValueAnimator valueAnimator) {
        this.color = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        invalidateSelf();
    }

    public void animateToColor(int i, boolean z) {
        ValueAnimator valueAnimator = this.colorAnimator;
        if (valueAnimator != null) {
            // Cancelling fires the old animator's cancel and end callbacks at once, which null the
            // field before it is replaced below.
            valueAnimator.cancel();
        }
        // Starts from the color shown at this moment, so an interrupted fade continues from its
        // midpoint instead of jumping back.
        this.colorAnimator = ValueAnimator.ofArgb(this.color, i);
        this.colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator2) {
                AnimatedColorDrawable.updateFromAnimator(AnimatedColorDrawable.this, valueAnimator2);
            }
        });
        // With z false the duration is 0 ms, so the animator lands on the target at once, for
        // example switching straight to the new color.
        this.colorAnimator.setDuration(z ? 300 : 0);
        this.colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
                AnimatedColorDrawable.this.colorAnimator = null;
            }

            @Override
            // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                AnimatedColorDrawable.this.colorAnimator = null;
            }
        });
        this.colorAnimator.start();
    }

    @Override
    // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Paint paint = this.paint;
        // Only touches the Paint when the color actually changed since the last frame.
        if (paint.getColor() != this.color) {
            paint.setColor(this.color);
        }
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    // android.graphics.drawable.Drawable
    public void setAlpha(int i) {}

    @Override
    // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -1 is PixelFormat.OPAQUE, telling the framework nothing behind this drawable needs
        // drawing.
        return -1;
    }
}
