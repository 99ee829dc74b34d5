/*
 * Forwards a view click, together with the SleepModeDialogFragment given at construction, to that
 * class's static switch-click relay.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class FragmentButtonClickListener implements View.OnClickListener {
    public final SleepModeDialogFragment fragment;

    public FragmentButtonClickListener(SleepModeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SleepModeDialogFragment.relaySwitchClick(fragment, view);
    }
}
