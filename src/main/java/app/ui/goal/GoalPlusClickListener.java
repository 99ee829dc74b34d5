/*
 * Click handler for the plus button. It forwards the text field to onPlusClicked, which raises the
 * value up to 999.
 */
package app.ui.goal;

import android.view.View;
import android.widget.TextView;

public final class GoalPlusClickListener implements View.OnClickListener {
    public final TextView textView;

    public GoalPlusClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        DailyGoalIncreaseDialog.onPlusClicked(textView, view);
    }
}
