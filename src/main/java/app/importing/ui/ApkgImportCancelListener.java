/*
 * Dialog button handler that passes the dialog and the clicked button index to
 * ApkgImportActivity.successDialogDismissBridge, together with the activity held since
 * construction.
 */
package app.importing.ui;

import android.content.DialogInterface;

import ru.prideren.englishwords.importing.ApkgImportActivity;

public final class ApkgImportCancelListener implements DialogInterface.OnClickListener {
    public final ApkgImportActivity activity;

    public ApkgImportCancelListener(ApkgImportActivity apkgImportActivity) {
        this.activity = apkgImportActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApkgImportActivity.successDialogDismissBridge(this.activity, dialogInterface, i);
    }
}
