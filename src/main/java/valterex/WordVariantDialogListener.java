/*
 * Dialog click listener that passes the clicked dialog and item index to
 * ActionsDialogBuilder.onCopyChoice, along with the variant list and copy listener captured at
 * construction.
 */
package valterex;

import android.content.DialogInterface;

import java.util.List;

import ru.prideren.englishwords.word.ActionsDialogBuilder;

public final class WordVariantDialogListener implements DialogInterface.OnClickListener {
    public final List variants;
    public final ActionsDialogBuilder.CopyListener listener;

    public WordVariantDialogListener(List variants, ActionsDialogBuilder.CopyListener listener) {
        this.variants = variants;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionsDialogBuilder.onCopyChoice(variants, listener, dialog, which);
    }
}
