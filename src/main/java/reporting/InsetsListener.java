/*
 * Holds the activity and the two views to adjust, captured once, and on each insets change passes
 * them with the new top and bottom insets to ReportWordMistakeActivity.dispatchInsetsChanged.
 */
package reporting;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;

/**
 * Forwards system bar insets to the report screen's app bar, send button and scroll view.
 */
public final class InsetsListener implements SystemBarsHelper.InsetsListener {
    public final ReportWordMistakeActivity activity;
    public final AppBarLayout appBarLayout;
    public final NestedScrollView scrollView;

    public InsetsListener(ReportWordMistakeActivity activity, AppBarLayout appBarLayout, NestedScrollView scrollView) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
        this.scrollView = scrollView;
    }

    /**
     * No previous values are kept, so every change is forwarded, even one equal to the last.
     */
    @Override
    public final void onInsetsChanged(int topInset, int bottomInset) {
        ReportWordMistakeActivity.dispatchInsetsChanged(this.activity, this.appBarLayout, this.scrollView, topInset, bottomInset);
    }
}
