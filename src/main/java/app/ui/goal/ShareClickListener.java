/*
 * Click handler for the goal-reached share button. It forwards the captured DailyLimitInfo to
 * GoalReachedFragment.onShareClicked for the listener.
 */
package app.ui.goal;

import android.view.View;

import app.catalog.DailyLimitInfo;

public final class ShareClickListener implements View.OnClickListener {
    public final GoalReachedFragment fragment;
    public final DailyLimitInfo info;

    public ShareClickListener(GoalReachedFragment fragment, DailyLimitInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        GoalReachedFragment.onShareClicked(fragment, info, view);
    }
}
