/*
 * View click handler that forwards each click and its view to CsvImportActivity.clickBridge, for
 * the activity captured in the constructor.
 */
package app.importing.ui;

import android.view.View;

import ru.prideren.englishwords.importing.CsvImportActivity;

public final class CsvImportClickListener implements View.OnClickListener {
    public final CsvImportActivity activity;

    public CsvImportClickListener(CsvImportActivity csvImportActivity) {
        this.activity = csvImportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CsvImportActivity.clickBridge(this.activity, view);
    }
}
