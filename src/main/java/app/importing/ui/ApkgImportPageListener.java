/*
 * Receives word-count changes from ApkgFieldsAdapter and forwards each new count unchanged to
 * ApkgImportActivity.updateImportButtonBridge, for the activity captured at construction.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgFieldsAdapter;
import ru.prideren.englishwords.importing.ApkgImportActivity;

public final class ApkgImportPageListener implements ApkgFieldsAdapter.WordCountListener {
    public final ApkgImportActivity activity;

    public ApkgImportPageListener(ApkgImportActivity apkgImportActivity) {
        this.activity = apkgImportActivity;
    }

    @Override // ru.prideren.englishwords.importing.ApkgFieldsAdapter.WordCountListener
    public final void onWordCountChanged(int i) {
        ApkgImportActivity.updateImportButtonBridge(this.activity, i);
    }
}
