/*
 * When a dialog is shown, passes the captured TimePickerDialog and the dialog that was shown to a
 * static SleepModeDialogFragment start-dialog method.
 */
package settings.listeners;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import ru.prideren.englishwords.settings.SleepModeDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final TimePickerDialog dialog;

    public DialogShowListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog1) {
        SleepModeDialogFragment.onStartDialogDismiss(dialog, dialog1);
    }
}
