/*
 * Click handler for the goal-reached continue button. It forwards the captured DailyLimitInfo to
 * GoalReachedFragment.onIncreaseGoalClicked, which opens the goal increase dialog.
 */
package app.ui.goal;

import android.view.View;

import app.catalog.DailyLimitInfo;

public final class ContinueClickListener implements View.OnClickListener {
    public final GoalReachedFragment fragment;
    public final DailyLimitInfo info;

    public ContinueClickListener(GoalReachedFragment fragment, DailyLimitInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        GoalReachedFragment.onIncreaseGoalClicked(fragment, info, view);
    }
}
