/*
 * Task that, when run, sets the stored view to View.GONE through ViewAnimations.setVisibility.
 */
package app.ui;

import android.view.View;

public final class ViewGoneRunnable implements Runnable {
    public final View view;

    public ViewGoneRunnable(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewAnimations.setVisibility(this.view, View.GONE);
    }
}
