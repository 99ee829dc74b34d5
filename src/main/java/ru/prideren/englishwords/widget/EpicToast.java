/*
 * Shows a text message that rises, fades and scales into view, with a timer started on each show.
 * show() sets the text, starts the entry animation through setShown and posts hideRunnable to run
 * 3 seconds later; a repeated call cancels the pending post first, so the countdown restarts.
 * setShown also plays the exit animation, and ignores requests while the view is detached from a
 * window, as tracked by the attached flag. The static call methods let the separate runnable
 * classes reach the private hideNow and animateOut.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public class EpicToast extends FrameLayout {

    private final TextView textView;
    private String text;

    public EpicToast(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpicToast(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates the layout into this FrameLayout, so toast_text is found among its own
        // children.
        inflate(context, LayoutIds.view_epic_toast, this);
        textView = findViewById(ViewIds.toast_text);

        setClipChildren(false);

        setClipChildren(false);
    }

    // entry points used by the runnables of this toast
    public static void callHideNow(EpicToast toast) {
        toast.hideNow();
    }

    public static void callAnimateOut(EpicToast toast) {
        toast.animateOut();
    }

    /**
     * True between an accepted show and the next accepted hide; setShown and show use it to skip
     * work for a state already reached.
     */
    private boolean showing;

    private void setShown(boolean shown) {
        if (!attached) {
            return;
        }
        // A repeated request for the current state returns here, so a second show while visible
        // neither restarts nor jumps the animation.
        if (shown == showing)
            return;
        showing = shown;
        if (shown) {
            setAlpha(0);
            // Starts two view heights below its resting place; e.g. a 60 px toast begins 120 px
            // down and rises to 0.
            setTranslationY(getHeight() * 2);
            setScaleX(0.8f);
            setScaleY(0.8f);
            setVisibility(VISIBLE);

            // The animator starts on its own once configured; the 300 ms start delay holds the
            // toast at alpha 0 before it overshoots into place.
            animate()
                    .setStartDelay(300)
                    .alpha(1)
                    .scaleY(1)
                    .scaleX(1)
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator());
        } else {
            animate()
                    .setStartDelay(0)
                    .alpha(0)
                    .scaleX(0.8f)
                    .scaleY(0.8f)
                    .translationY(getHeight() * 2)
                    .setDuration(300)
                    .withEndAction(new EpicToastShowRunnable(this))
                    .setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * INVISIBLE keeps the toast's layout space, unlike GONE.
     */
    private void hideNow() {
        setVisibility(INVISIBLE);
    }

    private void animateOut() {
        setShown(false);
    }

    /**
     * new Handler() binds to the looper of the thread that builds the view, so hideRunnable runs
     * on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new EpicToastHideRunnable(this);

    public void show(String text) {
        // Dropping the pending hideRunnable before posting a new one makes the 3-second countdown
        // start again from this call.
        if (showing)
            handler.removeCallbacks(hideRunnable);
        // text must be non-null, since equals is called on it; the TextView is only touched when
        // the text changes.
        if (!text.equals(this.text)) {
            this.text = text;
            textView.setText(text);
        }

        setShown(true);

        // Posted even when setShown returned early because the view is detached.
        handler.postDelayed(hideRunnable, 3000);
    }

    private boolean attached;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }
}
