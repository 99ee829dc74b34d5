/*
 * Draws a row of rounded bars that show progress out of a total, and animates the row when the
 * total grows. setProgress stores the new values, keeps the previous ones in fromProgress and
 * fromTotal, and runs a 500 ms animator whose fraction onDraw reads before calling drawSegments
 * for each group of bars. In forward mode every bar before progress is highlighted, and in
 * reversed mode only bar number progress is. Above 60 bars a single continuous track replaces the
 * separate bars.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BaseInterpolator;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.StyleableRes;
import app.ui.SortingUtils;

/**
 * View that displays animated progress in form of segments.
 * It has 2 modes - forward and reversed (only the current segment is highlighted). Mode specified by 'app:apv_mode' attr
 */
public class AnimatedProgressView extends View {

    private final float sideMargin = SortingUtils.dpToPx(4);
    private final float segmentHeight = SortingUtils.dpToPx(4);
    private final float segmentGap = SortingUtils.dpToPx(4);
    private final float segmentRadius = SortingUtils.dpToPx(2);

    private final Paint backgroundPaint;
    private final Paint highlightPaint;

    private int total;
    private int progress;
    // values that was before animation
    private int fromTotal;
    /**
     * These match progress and total except while an increase is animating; onDraw compares
     * fromTotal with total to decide whether to draw the animation.
     */
    private int fromProgress;

    private Animator animator;

    // used only when we increase total count
    private float animatedFraction; // from 0 to 1 in 2 phases - occupy/fill those rects
    private float fillFraction = 1;

    private final RectF segmentRect = new RectF();
    private boolean manySegments = false;

    private boolean reversed;

    public AnimatedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.AnimatedProgressView, 0, 0);
        //noinspection ConstantConditions
        reversed = typedArray.getInt(StyleableRes.AnimatedProgressView_apv_mode, 0) == 1;
        typedArray.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), ColorRes.screenBackgroundPressed));
        backgroundPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(ContextCompat.getColor(getContext(), ColorRes.accent));
        highlightPaint.setAntiAlias(true);
    }

    private void drawSegments(int segmentsCount, int fillFrom, float segmentsWidth, float startX, float alpha, Canvas canvas) {
        // Splits the given width among segmentsCount bars after the gaps: 100 px, 5 bars and a 4
        // px gap give (100 - 16) / 5 = 16.8 px each. With zero bars the loop does not run and
        // nothing is drawn.
        float width = (segmentsWidth - (segmentsCount - 1) * segmentGap) / segmentsCount;

        float lastEndX = startX;
        for (int i = 0; i < segmentsCount; i++) {
            // fillFrom counts from 1, so in reversed mode fillFrom 3 highlights only index 2.
            boolean fill = reversed ? i == fillFrom - 1 : i < fillFrom;
            float from = lastEndX;
            boolean last = i == fillFrom - 1;

            // A partly filled last bar first gets a full background bar, and the highlight is then
            // drawn over only fillFraction of its width.
            if (last && fillFraction < 1) {
                segmentRect.set(from, 0, from + width, segmentHeight);
                backgroundPaint.setAlpha((int) (255 * alpha));
                canvas.drawRoundRect(segmentRect, segmentRadius, segmentRadius, backgroundPaint);
            }

            segmentRect.set(from, 0, from + width * (last ? fillFraction : 1), segmentHeight);

            Paint paint = fill ? highlightPaint : backgroundPaint;
            paint.setAlpha((int) (255 * alpha));

            canvas.drawRoundRect(segmentRect, segmentRadius, segmentRadius, paint);
            lastEndX = from + width + segmentGap;
        }
    }

    /**
     * Note: only an increase of total is animated
     */
    public void setProgress(int progress, int total, boolean animated) {
        // Cancelling runs the end listener, which copies the previous target into the from values
        // before this call overwrites them.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        manySegments = total > 60;

        // An unanimated call, a total that did not grow, or more than 60 bars is applied at once,
        // with the from values matched so that onDraw takes the plain path.
        if (!animated || total <= this.total || manySegments) {
            this.progress = progress;
            this.total = total;
            fromProgress = progress;
            fromTotal = total;
            invalidate();
            return;
        }

        fromProgress = this.progress;
        fromTotal = this.total;

        this.progress = progress;
        this.total = total;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            animatedFraction = (float) animation.getAnimatedValue();

            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatedProgressView.this.animator = null;

                fromProgress = AnimatedProgressView.this.progress;
                fromTotal = AnimatedProgressView.this.total;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            animator.setInterpolator(new BaseInterpolator() {
                @Override
                public float getInterpolation(float t) {
                    // The first half eases out fast: t = 0 gives 0, t = 0.25 gives about 0.34 and
                    // t just under 0.5 gives about 0.47; the second half is linear.
                    // BaseInterpolator needs API 22, so older devices keep the default
                    // interpolator.
                    return t < 0.5 ? (float) (0.5 - Math.pow(1 - t, 4) * 0.5) : t;
                }
            });
        }

        animator.start();

        this.animator = animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A fill count of 0 draws a plain background track. The next call draws one highlighted
        // bar: a sideMargin-wide marker at progress / total of the width in reversed mode, or a
        // bar from the left edge of that length.
        if (manySegments) {
            // draw background
            drawSegments(1, 0, getWidth(), 0, 1, canvas);

            if (reversed) {
                drawSegments(1, 1, sideMargin, (float) progress / total * getWidth(), 1, canvas);
            } else {
                drawSegments(1, 1, (float) progress / total * getWidth(), 0, 1, canvas);
            }

            return;
        }

        if (animator == null || fromTotal >= total) {
            drawSegments(total, progress, getWidth(), 0, 1, canvas);
            return;
        }

        float segmentWidth = (float) (getWidth() - (total - 1) * segmentGap) / total;
        // -- Animation:
        // at first, occupy space for new elements by pushing existing elements to left
        // then transform separate elements and fill them with color
        float progressStart;
        double animationPoint = 0.5d;

        // This is the x at which the old bars must end to leave room for the new ones at their
        // final size. With width 300, gap 4, fromTotal 2 and total 4, bar width is 72 and 300 - 76
        // * 2 = 148.
        float pushBackProgress = getWidth() - (segmentWidth + segmentGap) * (total - fromTotal);
        boolean phaseOne = animatedFraction < animationPoint;
        if (phaseOne) {
            // Phase one slides the old bars' right edge linearly from the full width to that point
            // as the fraction goes from 0 to 0.5.
            progressStart = getWidth() - (getWidth() - pushBackProgress) * (float) (animatedFraction / animationPoint);
        } else {
            progressStart = pushBackProgress;
        }

        if (!phaseOne) {
            int fillProgress = progress - fromTotal;
            // Phase two draws the new bars after a gap, from 152 and 148 px wide in the example.
            // Their alpha rises from 0 at fraction 0.5 to 1 at the end, and progress minus
            // fromTotal of them are highlighted.
            drawSegments(total - fromTotal, fillProgress, getWidth() - progressStart - segmentGap, progressStart + segmentGap, (float) ((animatedFraction - 0.5d) / (1 - 0.5d)), canvas);
        }

        // The old bars are squeezed left of progressStart but already use the new progress.
        drawSegments(fromTotal, progress, progressStart, 0, 1, canvas);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setHighlightSegmentColor(int color) {
        highlightPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }
}
