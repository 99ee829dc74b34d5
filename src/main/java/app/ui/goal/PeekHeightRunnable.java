/*
 * Posted from the dialog's onViewCreated, so the bottom sheet's peek height is set after layout.
 */
package app.ui.goal;

import android.view.View;

public final class PeekHeightRunnable implements Runnable {
    public final View view;

    public PeekHeightRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        DailyGoalIncreaseDialog.adjustPeekHeight(view);
    }
}
