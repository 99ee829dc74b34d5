/*
 * Inset listener that takes an activity, its app bar and a RecyclerView at construction. On every
 * inset change it hands all three, plus the top and bottom insets, to
 * CsvImportActivity.applyInsetsBridge.
 */
package app.importing.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.prideren.englishwords.importing.CsvImportActivity;
import ru.prideren.englishwords.mvp.SystemBarsHelper;

public final class CsvImportScrollListener implements SystemBarsHelper.InsetsListener {
    /**
     * Passed along so the bridge can act on the list as well as on the app bar when insets change.
     */
    public final RecyclerView recyclerView;
    public final CsvImportActivity activity;
    public final AppBarLayout appBarLayout;

    public CsvImportScrollListener(CsvImportActivity csvImportActivity, AppBarLayout appBarLayout, RecyclerView rv) {
        this.activity = csvImportActivity;
        this.appBarLayout = appBarLayout;
        this.recyclerView = rv;
    }

    @Override // ru.prideren.englishwords.mvp.SystemBarsHelper.InsetsListener
    public final void onInsetsChanged(int topInset, int bottomInset) {
        CsvImportActivity.applyInsetsBridge(this.activity, this.appBarLayout, this.recyclerView, topInset, bottomInset);
    }
}
