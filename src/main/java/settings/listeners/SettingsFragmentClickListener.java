/*
 * Forwards a click, together with the DailyGoalDialogFragment held here, to that class's static
 * done-click handler.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.DailyGoalDialogFragment;

public final class SettingsFragmentClickListener implements View.OnClickListener {
    public final DailyGoalDialogFragment fragment;

    public SettingsFragmentClickListener(DailyGoalDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DailyGoalDialogFragment.onDoneClicked(fragment, view);
    }
}
