/*
 * Dialog click listener that passes the clicked dialog and item index to
 * ActionsDialogBuilder.onItemClick, together with the builder and the Language captured at
 * construction.
 */
package valterex;

import android.content.DialogInterface;

import app.catalog.Language;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

public final class WordDialogClickListener implements DialogInterface.OnClickListener {
    public final ActionsDialogBuilder screen;
    public final Language choice;

    public WordDialogClickListener(ActionsDialogBuilder screen, Language choice) {
        this.screen = screen;
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionsDialogBuilder.onItemClick(screen, choice, dialog, which);
    }
}
