/*
 * Sends a click, with the SleepModeDialogFragment kept at construction, to that class's static
 * save-click handler.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class FragmentResetClickListener implements View.OnClickListener {
    public final SleepModeDialogFragment fragment;

    public FragmentResetClickListener(SleepModeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SleepModeDialogFragment.onSaveClicked(fragment, view);
    }
}
