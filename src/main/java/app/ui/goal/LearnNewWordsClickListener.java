/*
 * Click handler for the learn-new-words button in REVIEW_ONLY mode; it forwards to
 * onLearnNewWordsClicked.
 */
package app.ui.goal;

import android.view.View;

public final class LearnNewWordsClickListener implements View.OnClickListener {
    public final GoalReviewFragment fragment;

    public LearnNewWordsClickListener(GoalReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GoalReviewFragment.onLearnNewWordsClicked(fragment, view);
    }
}
