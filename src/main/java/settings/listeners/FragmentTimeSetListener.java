/*
 * Receives the time chosen in a TimePickerDialog and relays the picker, hour of day (0 to 23) and
 * minute to SleepModeDialogFragment's start-time handler along with the stored fragment.
 */
package settings.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class FragmentTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final SleepModeDialogFragment fragment;

    public FragmentTimeSetListener(SleepModeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        SleepModeDialogFragment.relayStartTime(fragment, picker, hourOfDay, minute);
    }
}
