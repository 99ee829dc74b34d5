/*
 * Shows either a spinning arc while progress is unknown, or a ring filled to a fraction with a
 * percent label. In indeterminate mode an infinite ValueAnimator feeds animatedFraction to onDraw.
 * setProgress switches to determinate mode, cancels the animator and draws a full track under an
 * arc of progress times 360 degrees; setIndeterminate switches back. Attach, detach, alpha and
 * visibility changes all go through updateAnimation, so the animator runs only while the view is
 * attached, visible and not fully transparent. Both arcs are drawn inside the bounds of the
 * inflated progress text view, so that view's size sets the ring size.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.SortingUtils;

import java.util.Locale;

import app.res.ColorRes;
import ru.prideren.polishwords.R;

public class CircularProgressView extends FrameLayout {

    /**
     * Fraction from 0 to 1; out-of-range values are clamped before they are stored.
     */
    private float progress = 0;
    /**
     * Runs from 0 to 1 once per 1800 ms cycle, and onDraw maps it to rotation and sweep.
     */
    private float animatedFraction = 0;
    private boolean indeterminate = true;

    private final TextView progressText;

    private final Paint progressPaint;
    private final Paint trackPaint;
    /**
     * Non-null only while an animation is running; startAnimation uses it to avoid creating a
     * second animator.
     */
    private Animator animator;

    /**
     * Half of this width is inset on every side so the stroke stays inside the text view bounds.
     */
    private final float strokeWidth = SortingUtils.dpToPx(4);
    private int indeterminateColor;
    private final int accentColor;

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_circular_progress, this);
        progressPaint = new Paint();
        trackPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(SortingUtils.dpToPx(4));
        trackPaint.setStrokeWidth(SortingUtils.dpToPx(4));
        indeterminateColor = getResources().getColor(R.color.progressCircle);
        accentColor = getResources().getColor(ColorRes.accent);
        progressPaint.setColor(getResources().getColor(R.color.progressCircle));
        trackPaint.setColor(getResources().getColor(ColorRes.screenBackground));
        progressText = findViewById(R.id.progress_text);
        // FrameLayout skips onDraw by default, and without this call no arc would be drawn.
        setWillNotDraw(false);
        // Inside the constructor the view is not attached yet, so no animator starts here;
        // onAttachedToWindow starts it.
        setIndeterminate();
    }

    private void onAnimationUpdate(ValueAnimator value) {
        animatedFraction = (float) value.getAnimatedValue();
        invalidate();
    }

    private void startAnimation() {
        if (animator != null) {
            return;
        }
        // This local shadows the field, which is assigned only after start() has been called.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1800);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(v -> onAnimationUpdate(v));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Clearing the field on cancel or end lets a later startAnimation build a fresh
                // animator.
                CircularProgressView.this.animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                CircularProgressView.this.animator = null;
            }
        });
        animator.start();
        this.animator = animator;
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws even when no animator existed, so a mode switch shows at once.
        invalidate();
    }

    private void updateAnimation(boolean isVisible) {
        // Any stop condition wins over the mode; in determinate mode a visible view is left as it
        // is.
        if (!isVisible || getAlpha() <= 0 || getVisibility() != View.VISIBLE) {
            stopAnimation();
        } else if (indeterminate) {
            startAnimation();
        }
    }

    private void setProgressOnMainThread(float progress) {
        stopAnimation();
        // Clamped here, so 1.3 displays as "100 %" and draws a full circle.
        if (progress < 0) progress = 0;
        if (progress > 1) progress = 1;
        indeterminate = false;
        this.progress = progress;

        // The cast truncates, so 0.999 shows "99 %"; %% prints a literal percent sign.
        progressText.setText(String.format(Locale.getDefault(), "%d %%", (int) (progress * 100)));
        progressText.setVisibility(VISIBLE);
        progressPaint.setColor(accentColor);

        invalidate();
    }

    private void postProgress(float progress) {
        setProgressOnMainThread(progress);
    }

    public void setIndeterminate() {
        indeterminate = true;
        progressPaint.setColor(indeterminateColor);
        // When the view is not attached this starts nothing, and onAttachedToWindow starts the
        // animator later.
        updateAnimation(isAttachedToWindow());
        progressText.setVisibility(INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startAngle;
        float sweepAngle;
        if (indeterminate) {
            // The start angle turns three full circles per cycle from 255. The sweep goes 30 to
            // 230 over the first quarter, back to 30 over the second, and repeats. For example,
            // fraction 0.125 gives start 255+135=390 and sweep 30+100=130.
            startAngle = 255;
            if (animatedFraction < 0.25f) {
                startAngle += animatedFraction * 1080;
                sweepAngle = 30 + 200 * animatedFraction / 0.25f;
            } else if (animatedFraction < 0.5f) {
                startAngle += animatedFraction * 1080;
                sweepAngle = 30 + 200 * (1f - (animatedFraction - 0.25f) / 0.25f);
            } else if (animatedFraction < 0.75f) {
                startAngle += animatedFraction * 1080;
                sweepAngle = 30 + 200 * (animatedFraction - 0.5f) / 0.25f;
            } else {
                startAngle += animatedFraction * 1080;
                sweepAngle = 30 + 200 * (1f - (animatedFraction - 0.75f) / 0.25f);
            }
        } else {
            // Canvas angles start at 3 o'clock and run clockwise, so 270 is 12 o'clock; progress
            // 0.25 sweeps 90 degrees to 3 o'clock.
            startAngle = 270;
            sweepAngle = progress * 360;
        }
        // Only determinate mode draws the full 360-degree track, underneath the progress arc.
        if (!indeterminate) {
            // Draw track
            canvas.drawArc(progressText.getX() + strokeWidth / 2, progressText.getY() + strokeWidth / 2,
                    progressText.getX() + progressText.getWidth() - strokeWidth / 2,
                    progressText.getY() + progressText.getHeight() - strokeWidth / 2,
                    0, 360, false, trackPaint);
        }
        // Draw progress
        canvas.drawArc(progressText.getX() + strokeWidth / 2, progressText.getY() + strokeWidth / 2,
                progressText.getX() + progressText.getWidth() - strokeWidth / 2,
                progressText.getY() + progressText.getHeight() - strokeWidth / 2,
                startAngle, sweepAngle, false, progressPaint);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        boolean result = super.onSetAlpha(alpha);
        // Re-checks the animation on each alpha change, so a view faded to zero stops spinning.
        updateAnimation(isAttachedToWindow());
        return result;
    }

    public void setDeterminateBackgroundColor(int backgroundColor) {
        // Expects a color resource id, not a color value.
        trackPaint.setColor(getResources().getColor(backgroundColor));
    }

    public void setIndeterminateColor(int color) {
        // Also expects a resource id, and applies it to the progress paint at once.
        this.indeterminateColor = getResources().getColor(color);
        progressPaint.setColor(indeterminateColor);
    }

    public void setProgress(float progress) {
        // Once progress shows, updates that would show the same whole percent are dropped. This
        // also avoids posting redundant work from background threads.
        if (!indeterminate && ((int) (progress * 100)) == ((int) (this.progress * 100))) {
            return;
        }
        // View state may be changed only on the main thread, so calls from other threads are
        // posted to this view's queue.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            setProgressOnMainThread(progress);
        } else {
            post(() -> postProgress(progress));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view stops the animator, and making it visible again restarts it in
        // indeterminate mode.
        updateAnimation(isAttachedToWindow());
    }

}
