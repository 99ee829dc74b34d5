/*
 * Click handler for the goal-reached review button; it forwards to
 * GoalReachedFragment.onReviewClicked.
 */
package app.ui.goal;

import android.view.View;

public final class ReviewClickListener implements View.OnClickListener {
    public final GoalReachedFragment fragment;

    public ReviewClickListener(GoalReachedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GoalReachedFragment.onReviewClicked(fragment, view);
    }
}
