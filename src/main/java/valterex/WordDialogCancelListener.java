/*
 * Dialog cancel listener that passes the cancelled dialog and the fragment captured at
 * construction to WordSwipeFragment.dismissNotificationDialog.
 */
package valterex;

import android.content.DialogInterface;

import ru.prideren.englishwords.word.WordSwipeFragment;

public final class WordDialogCancelListener implements DialogInterface.OnCancelListener {
    public final WordSwipeFragment screen;

    public WordDialogCancelListener(WordSwipeFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        WordSwipeFragment.dismissNotificationDialog(screen, dialog);
    }
}
