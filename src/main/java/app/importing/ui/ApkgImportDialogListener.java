/*
 * Dialog button handler that carries a boolean fixed at construction. Each click forwards that
 * flag, the dialog and the button index to ApkgImportActivity.errorDialogDismissBridge.
 */
package app.importing.ui;

import android.content.DialogInterface;

import ru.prideren.englishwords.importing.ApkgImportActivity;

public final class ApkgImportDialogListener implements DialogInterface.OnClickListener {
    public final ApkgImportActivity activity;
    /**
     * Set once, so every click through this listener passes the same value.
     */
    public final boolean checked;

    public ApkgImportDialogListener(ApkgImportActivity apkgImportActivity, boolean checked) {
        this.activity = apkgImportActivity;
        this.checked = checked;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApkgImportActivity.errorDialogDismissBridge(this.activity, this.checked, dialogInterface, i);
    }
}
