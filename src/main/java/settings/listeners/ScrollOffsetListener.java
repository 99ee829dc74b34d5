/*
 * Receives top and bottom inset sizes from SystemBarsHelper and passes them to a static
 * SettingsActivity method. The scroll view and collapsing app bar captured at construction go with
 * them, so that the method can apply the insets to both.
 */
package settings.listeners;

import androidx.core.widget.NestedScrollView;

import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.settings.SettingsActivity;

public final class ScrollOffsetListener implements SystemBarsHelper.InsetsListener {
    public final NestedScrollView scrollView;
    public final CollapsingAppBarLayout appBar;

    public ScrollOffsetListener(NestedScrollView scrollView, CollapsingAppBarLayout appBar) {
        this.scrollView = scrollView;
        this.appBar = appBar;
    }

    @Override
    public void onInsetsChanged(int topInset, int bottomInset) {
        SettingsActivity.applyScrollInsets(scrollView, appBar, topInset, bottomInset);
    }
}
