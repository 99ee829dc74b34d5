/*
 * Inset listener that forwards both values from SystemBarsHelper, along with the app bar and
 * anchor view fixed at construction, to the activity's static applyLayoutPadding. It keeps no
 * state of its own, so each inset change passes straight through.
 */
package goal;

import android.view.View;

import ru.prideren.englishwords.mvp.SystemBarsHelper;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;

public final class SizeChangeListener implements SystemBarsHelper.InsetsListener {
    public final CollapsingAppBarLayout appBar;
    public final View anchorView;

    public SizeChangeListener(CollapsingAppBarLayout collapsingAppBarLayout, View view) {
        this.appBar = collapsingAppBarLayout;
        this.anchorView = view;
    }

    @Override // ru.prideren.englishwords.mvp.SystemBarsHelper.InsetsListener
    public final void onInsetsChanged(int i, int i2) {
        OnboardingGoalActivity.applyLayoutPadding(this.appBar, this.anchorView, i, i2);
    }
}
