/*
 * Click handler for the review screen's finish button; it calls
 * GoalReviewFragment.onFinishClicked.
 */
package app.ui.goal;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final GoalReviewFragment fragment;

    public FinishClickListener(GoalReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GoalReviewFragment.onFinishClicked(fragment, view);
    }
}
