/*
 * Dialog button listener that hands the fragment and the DeckKey fixed at construction, plus the
 * dialog and pressed button, to StartMenuFragment.onLaunchFlashcardsDialogClick.
 */
package app.startmenu;

import android.content.DialogInterface;

import app.browse.DeckKey;

public final class ScreenDialogListener1 implements DialogInterface.OnClickListener {
    public final StartMenuFragment screen;
    public final DeckKey dialog;

    public ScreenDialogListener1(StartMenuFragment screen, DeckKey dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final android.content.DialogInterface dialog, int which) {
        // The parameter named dialog shadows the DeckKey field, so this.dialog is needed to pass
        // the stored key rather than the DialogInterface.
        StartMenuFragment.onLaunchFlashcardsDialogClick(screen, this.dialog, dialog, which);
    }
}
