/*
 * Keeps no state, so any instance will do; each dialog click goes straight to
 * SingleChoiceDialogFragment's static cancel handler.
 */
package settings.listeners;

import android.content.DialogInterface;

import ru.prideren.englishwords.settings.SingleChoiceDialogFragment;

public final class StaticDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SingleChoiceDialogFragment.onCancelClick(dialog, which);
    }
}
