/*
 * Receives system bar inset changes. It forwards the top and bottom insets, with the activity and
 * the collapsing app bar captured at construction, to ApkgImportActivity.applyTopInsetsBridge.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgImportActivity;
import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;

public final class ApkgImportScrollListener implements SystemBarsHelper.InsetsListener {
    /**
     * Held so the bridge acts on this particular app bar each time the insets change; it is never
     * replaced.
     */
    public final CollapsingAppBarLayout appBarLayout;
    public final ApkgImportActivity activity;

    public ApkgImportScrollListener(ApkgImportActivity apkgImportActivity, CollapsingAppBarLayout collapsingAppBarLayout) {
        this.activity = apkgImportActivity;
        this.appBarLayout = collapsingAppBarLayout;
    }

    @Override // ru.prideren.englishwords.mvp.SystemBarsHelper.InsetsListener
    public final void onInsetsChanged(int topInset, int bottomInset) {
        ApkgImportActivity.applyTopInsetsBridge(this.activity, this.appBarLayout, topInset, bottomInset);
    }
}
