/*
 * View click handler that forwards each click and its view to ImportMenuActivity.apkgClickBridge,
 * for the activity captured at construction.
 */
package app.importing.ui;

import android.view.View;

import ru.prideren.englishwords.importing.ImportMenuActivity;

public final class ImportMenuButtonListener implements View.OnClickListener {
    public final ImportMenuActivity activity;

    public ImportMenuButtonListener(ImportMenuActivity importMenuActivity) {
        this.activity = importMenuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportMenuActivity.apkgClickBridge(this.activity, view);
    }
}
