/*
 * On a view click, calls SleepModeDialogFragment's static end-click handler with the
 * TimePickerDialog stored here and the clicked view.
 */
package settings.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class TimePickerConfirmListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    public TimePickerConfirmListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SleepModeDialogFragment.onEndClicked(dialog, view);
    }
}
