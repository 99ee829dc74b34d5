package setup;

import android.view.View;

import ru.prideren.englishwords.browseflashcardssetup.WordStatusSelectionDialog;

/**
 * Hands the chosen statuses to the listener and closes the sheet.
 */
public final class DoneClickListener implements View.OnClickListener {
    private final WordStatusSelectionDialog dialog;

    public DoneClickListener(WordStatusSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Holds only the dialog; reading the choices and closing are up to its static handler.
        WordStatusSelectionDialog.onDoneButtonClick(dialog, view);
    }
}
