/*
 * Dialog button handler that forwards the dialog and the button index to
 * CsvImportActivity.dialogClickBridge. It holds no state beyond the activity reference given at
 * construction.
 */
package app.importing.ui;

import android.content.DialogInterface;

import ru.prideren.englishwords.importing.CsvImportActivity;

public final class CsvImportDialogListener implements DialogInterface.OnClickListener {
    public final CsvImportActivity activity;

    public CsvImportDialogListener(CsvImportActivity csvImportActivity) {
        this.activity = csvImportActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CsvImportActivity.dialogClickBridge(this.activity, dialogInterface, i);
    }
}
