/*
 * Click handler for the review screen's share button; the fragment supplies its own stored
 * DailyLimitInfo.
 */
package app.ui.goal;

import android.view.View;

public final class ShareReviewClickListener implements View.OnClickListener {
    public final GoalReviewFragment fragment;

    public ShareReviewClickListener(GoalReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GoalReviewFragment.onShareClicked(fragment, view);
    }
}
