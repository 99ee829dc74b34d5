/*
 * When run, hands the stored view to DailyGoalDialogFragment's static peek height update, so that
 * the update can be deferred.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.DailyGoalDialogFragment;

public final class ViewPostRunnable implements Runnable {
    public final View view;

    public ViewPostRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        DailyGoalDialogFragment.updatePeekHeight(view);
    }
}
