/*
 * View click handler that forwards each click and its view to ImportMenuActivity.csvClickBridge,
 * for the activity captured when the listener was built.
 */
package app.importing.ui;

import android.view.View;

import ru.prideren.englishwords.importing.ImportMenuActivity;

public final class ImportMenuOtherClickListener implements View.OnClickListener {
    public final ImportMenuActivity activity;

    public ImportMenuOtherClickListener(ImportMenuActivity importMenuActivity) {
        this.activity = importMenuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportMenuActivity.csvClickBridge(this.activity, view);
    }
}
