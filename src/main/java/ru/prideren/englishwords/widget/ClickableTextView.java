/*
 * Text view that animates its alpha to a configurable pressed value on touch down and back to 1 on
 * release or cancel, while the base class still handles clicks. Only one animator is kept at a
 * time, because animatePressed cancels the previous one before starting the next.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.StyleableRes;

/**
 * Text view that fades to a lower alpha while pressed.
 */
public class ClickableTextView extends androidx.appcompat.widget.AppCompatTextView {

    private final float pressedAlpha;

    private Animator animator;

    public ClickableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.ClickableTextView);
        //noinspection ConstantConditions
        pressedAlpha = ta.getFloat(StyleableRes.ClickableTextView_ctv_pressedAlpha, 0.5f);
        ta.recycle();

        // Being clickable makes the base class accept ACTION_DOWN, so the view also receives the
        // following up or cancel event.
        setClickable(true);
    }

    /**
     * Entry point for ClickableTextAnimationListener: applies the animated alpha to the view.
     */
    public static void updateAlpha(ClickableTextView view, ValueAnimator animation) {
        view.setAlpha((float) animation.getAnimatedValue());
    }

    private void animatePressed(final boolean pressed) {
        // Cancelling runs the old end listener, which snaps alpha to the old target. The new
        // animation then starts from its own fixed endpoint, not from the current alpha.
        if (animator != null) {
            animator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(pressed ? 1 : pressedAlpha, pressed ? pressedAlpha : 1);
        animator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            setAlpha(alpha);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Even when cancelled midway, the view ends at exactly the target alpha.
                setAlpha(pressed ? pressedAlpha : 1);
                ClickableTextView.this.animator = null;
            }
        });
        animator.setDuration(300);
        animator.start();

        this.animator = animator;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animatePressed(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animatePressed(false);
                break;

        }

        // Returning the base result keeps click listeners and pressed state working, since the
        // animation only adds a visual effect.
        return super.onTouchEvent(event);
    }

}
