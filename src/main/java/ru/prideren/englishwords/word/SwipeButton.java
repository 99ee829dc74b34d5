/*
 * A swipe-direction button drawn as a label and an arrow over a background drawable whose opacity
 * follows a selection level between 0 and 1. Touch events and setSelected start a 200 ms animation
 * from the current level toward 0 or 1. Each frame updates the text and icon colours and redraws,
 * and onDraw paints the background at an alpha taken from that level. The direction is read once
 * from XML and picks the layout and the background drawables.
 */
package ru.prideren.englishwords.word;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StyleableRes;
import app.res.ViewIds;

public final class SwipeButton extends FrameLayout {

    /**
     * Fixed at construction: an attribute value of 0, or no attributes at all, gives LEFT, and any
     * other value gives RIGHT.
     */
    private final SwipeDirection direction;

    private final TextView textView;
    private final ImageView arrowIcon;

    /**
     * Replaced by setPositive and setSelectedDrawable; onDraw always paints it at an alpha derived
     * from selectionPercent.
     */
    private Drawable background;

    private final int secondaryTextColor;
    private final int secondaryIconColor;
    private final int primaryTextColor;
    private final int primaryIconColor;

    private String text = "";

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * The running animation, or null once it ends or is cancelled; animateSelection cancels it
     * before starting another.
     */
    private Animator selectionAnimator;

    /**
     * When true, releasing a touch leaves the button selected; only ACTION_CANCEL or
     * setSelected(false) clear it then.
     */
    private boolean keepStateAfterPress = true;
    /**
     * Value in range [0.0; 1.0]
     * where 0.0 corresponds to not selected state and 1.0 to selected state
     */
    private float selectionPercent;

    public SwipeButton(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeButton(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A FrameLayout skips onDraw by default; clearing this flag lets the background drawable
        // be painted.
        setWillNotDraw(false);

        String text = "";
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, StyleableRes.SwipeButton, 0, 0);

            direction = a.getInt(StyleableRes.SwipeButton_sb_direction, 0) == 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT;

            // The styled text goes only to the TextView; the text field keeps its empty value
            // until setText is called.
            text = a.getString(StyleableRes.SwipeButton_sb_text);
        } else {
            direction = SwipeDirection.LEFT;
        }

        // The left and right layouts are separate, and each must contain views with the ids text
        // and arrow_icon.
        inflate(context, direction == SwipeDirection.LEFT ?
                LayoutIds.view_swipe_button_left :
                LayoutIds.view_swipe_button_right, this);

        textView = findViewById(ViewIds.text);
        textView.setText(text);

        arrowIcon = findViewById(ViewIds.arrow_icon);

        // Initial backgrounds are the positive one for a left button and the negative one for a
        // right button.
        background = ContextCompat.getDrawable(context,
                direction == SwipeDirection.LEFT ?
                        DrawableIds.swipe_button_left_positive_background :
                        DrawableIds.swipe_button_right_negative_background);

        primaryIconColor = ContextCompat.getColor(context, ColorRes.textIcons);
        primaryTextColor = ContextCompat.getColor(context, ColorRes.textPrimary);

        secondaryIconColor = ContextCompat.getColor(context, ColorRes.textIcons);
        secondaryTextColor = ContextCompat.getColor(context, ColorRes.textSecondary);
        // Applies the unselected colours before the first display, without starting an animation.
        setSelectionPercent(0);
    }

    public void setKeepStateAfterPress(final boolean keepStateAfterPress) {
        this.keepStateAfterPress = keepStateAfterPress;
    }

    /**
     * Picks one of four backgrounds from direction and sign; for example, RIGHT with positive
     * false gives the right negative background. The new drawable is used from the next draw
     * onward.
     */
    public void setPositive(final boolean positive) {
        background = ContextCompat.getDrawable(getContext(),
                direction == SwipeDirection.LEFT ? (positive ?
                                DrawableIds.swipe_button_left_positive_background :
                                DrawableIds.swipe_button_left_negative_background) : (positive ?
                                DrawableIds.swipe_button_right_positive_background :
                                DrawableIds.swipe_button_right_negative_background)
        );
    }

    @Override
    public void setSelected(final boolean selected) {
        // Unlike a touch, this call follows the requested state whatever keepStateAfterPress is.
        super.setSelected(selected);
        animateSelection(selected);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are reset on each draw so the drawable tracks the current size. It is painted
        // before the children, so it lies behind the label and arrow. For selectionPercent 0.5 the
        // alpha is (int) 127.5 = 127, and at 0 the drawable is fully transparent.
        background.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        background.setAlpha((int) (255 * selectionPercent));

        background.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Pressing selects and a cancelled gesture deselects, while a release deselects only when
        // keepStateAfterPress is false. In every case the event still goes to FrameLayout, and its
        // result is returned.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animateSelection(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                animateSelection(false);
                break;
            case MotionEvent.ACTION_UP:
                if (!keepStateAfterPress) {
                    animateSelection(false);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void animateSelection(final boolean toSelection) {
        if (null != selectionAnimator) {
            selectionAnimator.cancel();
        }

        // Starting from the captured level keeps a reversal smooth: if the button is released at
        // 0.6, it animates from 0.6 to 0 instead of jumping first.
        final float startValue = selectionPercent;
        final float value = toSelection ? 1 : 0;

        // The animator only supplies a 0-to-1 fraction, which the listener maps onto
        // start..target; for example, fraction 0.25 while going from 0.6 to 0 gives 0.45.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float fraction = animation.getAnimatedFraction();
                final float newSelectionValue = startValue + fraction * (value - startValue);
                setSelectionPercent(newSelectionValue);
                invalidate();
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Cancelling an animator also fires this end callback, so the field is cleared
                // before the new animator is stored after start().
                selectionAnimator = null;
            }
        });
        valueAnimator.start();
        selectionAnimator = valueAnimator;
    }

    private void setSelectionPercent(final float selectionPercent) {
        this.selectionPercent = selectionPercent;

        // At 0 the text uses textPrimary and the icon uses textSecondary; at 1 both use textIcons,
        // and in between each ARGB channel is blended linearly.
        final int textColor = (int) argbEvaluator.evaluate(
                selectionPercent,
                primaryTextColor, primaryIconColor);

        final int iconColor = (int) argbEvaluator.evaluate(
                selectionPercent,
                secondaryTextColor, secondaryIconColor);

        textView.setTextColor(textColor);
        arrowIcon.setColorFilter(iconColor);
    }

    /**
     * Replaces the background with any drawable id and requests a redraw at once.
     */
    public void setSelectedDrawable(final int drawableId) {
        background = ContextCompat.getDrawable(getContext(), drawableId);
        invalidate();
    }

    public final String getText() {
        return text;
    }

    /**
     * Both the label and the text field change, so getText returns only values set through this
     * method.
     */
    public final void setText(final String text) {
        textView.setText(text);
        this.text = text;
    }

    public enum SwipeDirection {
        LEFT,
        RIGHT
    }
}
