/*
 * Click handler for the minus button. It carries the text field and the lower bound that
 * onViewCreated computed, and forwards both to onMinusClicked.
 */
package app.ui.goal;

import android.view.View;
import android.widget.TextView;

public final class GoalMinusClickListener implements View.OnClickListener {
    public final TextView textView;
    public final long minLimit;

    public GoalMinusClickListener(TextView textView, long minLimit) {
        this.textView = textView;
        this.minLimit = minLimit;
    }

    @Override
    public final void onClick(View view) {
        DailyGoalIncreaseDialog.onMinusClicked(textView, minLimit, view);
    }
}
