package setup;

import android.view.View;

import ru.prideren.englishwords.browseflashcardssetup.WordStatusSelectionDialog;

/**
 * Sets the status sheet's peek height once the sheet has been laid out.
 */
public final class AdjustPeekHeightRunnable implements Runnable {
    private final View view;

    public AdjustPeekHeightRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Post this to the view rather than running it directly: the sheet's height is known only
        // after layout.
        WordStatusSelectionDialog.adjustPeekHeightLater(view);
    }
}
