/*
 * Works like DialogShowListener, but routes the show event and the captured TimePickerDialog to
 * SleepModeDialogFragment's end-dialog method instead of the start one.
 */
package settings.listeners;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final TimePickerDialog dialog;

    public DialogShowListener2(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog1) {
        SleepModeDialogFragment.onEndDialogDismiss(dialog, dialog1);
    }
}
