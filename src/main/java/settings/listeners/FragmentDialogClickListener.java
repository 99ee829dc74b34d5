/*
 * Routes a dialog click to SingleChoiceDialogFragment's static item handler with the stored
 * fragment, the dialog and which, an item index or a negative button constant.
 */
package settings.listeners;

import android.content.DialogInterface;

import ru.prideren.englishwords.settings.SingleChoiceDialogFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final SingleChoiceDialogFragment fragment;

    public FragmentDialogClickListener(SingleChoiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SingleChoiceDialogFragment.onItemSelected(fragment, dialog, which);
    }
}
