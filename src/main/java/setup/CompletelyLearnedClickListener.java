package setup;

import android.view.View;

import ru.prideren.englishwords.browseflashcardssetup.WordStatusSelectionDialog;

/**
 * Toggles the "completely learned" status box when its row is tapped.
 */
public final class CompletelyLearnedClickListener implements View.OnClickListener {
    private final WordStatusSelectionDialog dialog;

    public CompletelyLearnedClickListener(WordStatusSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Holds only the dialog; tapping the row toggles its box through the dialog's static
        // handler.
        WordStatusSelectionDialog.onCompletelyLearnedClick(dialog, view);
    }
}
