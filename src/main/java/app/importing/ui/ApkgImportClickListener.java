/*
 * Click handler that routes each view click to ApkgImportActivity.backClickBridge, using the
 * activity it was built with and no other state.
 */
package app.importing.ui;

import android.view.View;

import ru.prideren.englishwords.importing.ApkgImportActivity;

public final class ApkgImportClickListener implements View.OnClickListener {
    public final ApkgImportActivity activity;

    public ApkgImportClickListener(ApkgImportActivity apkgImportActivity) {
        this.activity = apkgImportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ApkgImportActivity.backClickBridge(this.activity, view);
    }
}
