/*
 * On a view click, calls SleepModeDialogFragment's static start-click handler with the
 * TimePickerDialog stored here and the clicked view.
 */
package settings.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class TimePickerCancelListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    public TimePickerCancelListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SleepModeDialogFragment.onStartClicked(dialog, view);
    }
}
