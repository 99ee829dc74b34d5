/*
 * Click handler for the goal dialog's OK button. It passes the dialog, its DailyLimitInfo and the
 * goal text field to DailyGoalIncreaseDialog.onConfirmClicked, which reports the value and
 * dismisses the dialog.
 */
package app.ui.goal;

import android.view.View;
import android.widget.TextView;

import app.catalog.DailyLimitInfo;

public final class GoalConfirmClickListener implements View.OnClickListener {
    public final DailyGoalIncreaseDialog dialog;
    public final DailyLimitInfo info;
    public final TextView textView;

    public GoalConfirmClickListener(DailyGoalIncreaseDialog dialog, DailyLimitInfo info, TextView textView) {
        this.dialog = dialog;
        this.info = info;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        DailyGoalIncreaseDialog.onConfirmClicked(dialog, info, textView, view);
    }
}
