/*
 * Click handler that forwards each click and its view to ApkgImportActivity.startImportBridge,
 * along with the activity captured when the listener was constructed.
 */
package app.importing.ui;

import android.view.View;

import ru.prideren.englishwords.importing.ApkgImportActivity;

public final class ApkgImportButtonListener implements View.OnClickListener {
    public final ApkgImportActivity activity;

    public ApkgImportButtonListener(ApkgImportActivity apkgImportActivity) {
        this.activity = apkgImportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ApkgImportActivity.startImportBridge(this.activity, view);
    }
}
