/*
 * Layout-change listener that forwards the view and all eight new and old bound coordinates, in
 * the order received, to CsvImportActivity.layoutChangeBridge for the activity held since
 * construction.
 */
package app.importing.ui;

import android.view.View;

import ru.prideren.englishwords.importing.CsvImportActivity;

public final class CsvLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CsvImportActivity activity;

    public CsvLayoutChangeListener(CsvImportActivity csvImportActivity) {
        this.activity = csvImportActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CsvImportActivity.layoutChangeBridge(this.activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
