package setup;

import android.view.View;

import ru.prideren.englishwords.browseflashcardssetup.WordStatusSelectionDialog;

/**
 * Toggles the "already known" status box when its row is tapped.
 */
public final class AlreadyKnownClickListener implements View.OnClickListener {
    private final WordStatusSelectionDialog dialog;

    public AlreadyKnownClickListener(WordStatusSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Holds only the dialog; the toggle itself happens in the dialog's static handler.
        WordStatusSelectionDialog.onAlreadyKnownClick(dialog, view);
    }
}
