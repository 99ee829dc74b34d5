/*
 * Passes each selection-changed flag, together with the app bar given at construction, to the
 * activity's static expandAppBar, so the selection view's callback can drive the app bar.
 */
package goal;

import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;
import ru.prideren.englishwords.settings.SelectGoalView;

public final class AppBarStateListener implements SelectGoalView.SelectionListener {
    public final CollapsingAppBarLayout appBar;

    public AppBarStateListener(CollapsingAppBarLayout collapsingAppBarLayout) {
        this.appBar = collapsingAppBarLayout;
    }

    @Override // ru.prideren.englishwords.settings.SelectGoalView.SelectionListener
    public final void onSelectionChanged(boolean z) {
        OnboardingGoalActivity.expandAppBar(this.appBar, z);
    }
}
