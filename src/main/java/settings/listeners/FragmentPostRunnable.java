/*
 * When run, hands the stored view to SleepModeDialogFragment's static peek height update, so that
 * the update can be deferred, for example by posting.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class FragmentPostRunnable implements Runnable {
    public final View view;

    public FragmentPostRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        SleepModeDialogFragment.updatePeekHeight(view);
    }
}
