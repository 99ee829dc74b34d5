/*
 * Dialog button handler that passes the dialog and the clicked button index to
 * CsvImportActivity.cancelDialogClickBridge, along with the activity stored when the listener was
 * created.
 */
package app.importing.ui;

import android.content.DialogInterface;

import ru.prideren.englishwords.importing.CsvImportActivity;

public final class CsvImportCancelListener implements DialogInterface.OnClickListener {
    public final CsvImportActivity activity;

    public CsvImportCancelListener(CsvImportActivity csvImportActivity) {
        this.activity = csvImportActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CsvImportActivity.cancelDialogClickBridge(this.activity, dialogInterface, i);
    }
}
