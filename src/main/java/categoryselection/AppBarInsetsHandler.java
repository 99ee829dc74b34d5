/*
 * Gives the category-selection screen a listener object for system bar insets, so the activity
 * itself need not implement the listener; the handler stores no inset values, so each change is
 * applied afresh.
 */
package categoryselection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity;

/**
 * Hands the system bar insets, with the views captured at construction, to
 * SelectCategoriesActivity.applyWindowInsets.
 */
public final class AppBarInsetsHandler implements SystemBarsHelper.InsetsListener {
    public final View appBar;
    public final View doneButton;
    public final RecyclerView recyclerView;

    public AppBarInsetsHandler(View appBar, View doneButton, RecyclerView recyclerView) {
        this.appBar = appBar;
        this.doneButton = doneButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onInsetsChanged(int topInset, int bottomInset) {
        // Each call re-applies the layout from the latest insets only, since nothing is kept
        // between calls.
        SelectCategoriesActivity.applyWindowInsets(appBar, doneButton, recyclerView, topInset, bottomInset);
    }
}
