/*
 * Task that, when run, applies the visibility value captured at construction to the stored view
 * through ViewAnimations.setVisibility.
 */
package app.ui;

import android.view.View;

public final class ViewDelayedRunnable implements Runnable {
    public final View view;
    public final int visibility;

    public ViewDelayedRunnable(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewAnimations.setVisibility(this.view, this.visibility);
    }
}
