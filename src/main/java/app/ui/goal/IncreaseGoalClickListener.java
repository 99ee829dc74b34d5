/*
 * Click handler that asks GoalReviewFragment to open the daily goal increase dialog for its
 * current DailyLimitInfo.
 */
package app.ui.goal;

import android.view.View;

public final class IncreaseGoalClickListener implements View.OnClickListener {
    public final GoalReviewFragment fragment;

    public IncreaseGoalClickListener(GoalReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GoalReviewFragment.onIncreaseGoalClicked(fragment, view);
    }
}
