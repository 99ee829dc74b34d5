/*
 * Inset listener that forwards the top and bottom insets unchanged to
 * ImportMenuActivity.topPaddingBridge on every change, using the activity stored at construction.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ImportMenuActivity;
import ru.prideren.englishwords.mvp.SystemBarsHelper;

public final class ImportMenuPageListener implements SystemBarsHelper.InsetsListener {
    public final ImportMenuActivity activity;

    public ImportMenuPageListener(ImportMenuActivity importMenuActivity) {
        this.activity = importMenuActivity;
    }

    @Override // ru.prideren.englishwords.mvp.SystemBarsHelper.InsetsListener
    public final void onInsetsChanged(int topInset, int bottomInset) {
        ImportMenuActivity.topPaddingBridge(this.activity, topInset, bottomInset);
    }
}
