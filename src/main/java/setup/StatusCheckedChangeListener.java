/*
 * Passes each CompoundButton check change to the dialog's static onCheckedChanged handler, along
 * with the Done view it was built with. Nothing in it depends on which box changed, so one
 * instance can be set on several boxes.
 */
package setup;

import android.view.View;
import android.widget.CompoundButton;

import ru.prideren.englishwords.browseflashcardssetup.WordStatusSelectionDialog;

/**
 * Recomputes whether Done is enabled whenever a status box changes.
 */
public final class StatusCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final WordStatusSelectionDialog dialog;
    private final View done;

    public StatusCheckedChangeListener(WordStatusSelectionDialog dialog, View done) {
        this.dialog = dialog;
        this.done = done;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WordStatusSelectionDialog.onCheckedChanged(dialog, done, buttonView, isChecked);
    }
}
