/*
 * Shows a full-window progress overlay inflated into the activity's decor view. The overlay is
 * added fully transparent and fades in over 300 ms only if it is still wanted after one second. On
 * hide it is removed at once if it never became visible, or faded out first if it did. setShowing
 * is the only entry point, and the showing flag turns repeated calls with the same value into
 * no-ops.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutIds;

public class ProgressDialogHelper {
    private final Activity activity;
    /**
     * One shared instance is needed because removeCallbacks only cancels the exact Runnable object
     * that postDelayed queued.
     */
    private final Runnable showRunnable = () -> showView(this);
    private View progressView;
    private boolean showing;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    private static void removeView(ProgressDialogHelper dialogHelper) {
        dialogHelper.detachView();
    }

    private static void showView(ProgressDialogHelper dialogHelper) {
        dialogHelper.fadeInView();
    }

    private void fadeInView() {
        if (progressView == null)
            return;

        View view = progressView;
        view.animate()
                .alpha(1f)
                .setDuration(300)
                .withEndAction(null);
    }

    private void detachView() {
        ViewGroup parent = (ViewGroup) progressView.getParent();
        if (parent != null)
            parent.removeView(progressView);
        progressView = null;
    }

    public void setShowing(boolean showing) {
        if (showing == this.showing)
            return;

        this.showing = showing;

        if (showing) {
            if (progressView != null) {
                // A previous overlay may still be fading out. Cancelling drops its end action,
                // which would otherwise call detachView on whatever progressView points to by
                // then, including the new overlay.
                progressView.removeCallbacks(showRunnable);
                progressView.animate().cancel();
                detachView();
            }

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View view = LayoutInflater.from(activity).inflate(LayoutIds.dialog_progress, decorView, false);
            decorView.addView(view);
            // Clickable, so the overlay takes the touches instead of the views beneath it.
            view.setClickable(true);
            view.setAlpha(0f);
            view.postDelayed(showRunnable, 1000);
            this.progressView = view;
        } else {
            if (progressView != null) {
                progressView.removeCallbacks(showRunnable);

                // Alpha 0 means the delayed fade-in never ran, so the view is removed without
                // animating.
                if (progressView.getAlpha() == 0) {
                    detachView();
                } else {
                    progressView.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .withEndAction(() -> removeView(this));
                }
            }
        }
    }
}
