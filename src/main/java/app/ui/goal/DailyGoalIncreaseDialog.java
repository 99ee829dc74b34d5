/*
 * Bottom sheet where the user picks a new daily goal with minus and plus buttons, then reports it
 * to a GoalIncreaseListener. onViewCreated reads the DailyLimitInfo that newInstance stored and
 * computes a lower bound and a starting value. It then attaches small listener objects that call
 * back into the static onMinusClicked, onPlusClicked and onConfirmClicked. The listener is
 * resolved in onAttach, preferring the parent fragment over the host activity. Confirming always
 * dismisses the sheet.
 */
package app.ui.goal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.catalog.DailyLimitInfo;
import app.res.LayoutIds;
import app.res.StyleResources;
import app.res.ViewIds;

public class DailyGoalIncreaseDialog extends BottomSheetDialogFragment {
    /**
     * Null when neither the parent fragment nor the context implements GoalIncreaseListener;
     * submitGoal then only dismisses.
     */
    private GoalIncreaseListener listener;

    public static void onPlusClicked(TextView textView, View view) {
        incrementGoal(textView, view);
    }

    public static void onConfirmClicked(DailyGoalIncreaseDialog dailyGoalIncreaseDialog, DailyLimitInfo info, TextView textView, View view) {
        dailyGoalIncreaseDialog.submitGoal(info, textView, view);
    }

    public static void onMinusClicked(TextView textView, long minLimit, View view) {
        decrementGoal(textView, minLimit, view);
    }

    public static DailyGoalIncreaseDialog newInstance(DailyLimitInfo info) {
        DailyGoalIncreaseDialog dialog = new DailyGoalIncreaseDialog();
        Bundle args = new Bundle();
        args.putSerializable("daily_limit_info", info);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Runs after layout, from PeekHeightRunnable, because the measured height is zero before the
     * first measure pass. A zero height or missing parent skips the change.
     */
    private static void applyPeekHeight(View view) {
        ViewParent parent = view.getParent();
        View parentView = (View) parent;
        int peekHeight = view.getMeasuredHeight();
        if (parentView != null && peekHeight != 0) {
            BottomSheetBehavior.from(parentView).setPeekHeight(peekHeight);
        }
    }

    private static void decrementGoal(TextView textView, long minLimit, View view) {
        // The field must hold a decimal integer; Integer.parseInt throws otherwise.
        int current = Integer.parseInt(textView.getText().toString());
        // Keeps the value at or above minLimit. With minLimit 6, a shown 6 stays 6 and a 7 becomes
        // 6.
        if (current > minLimit) {
            textView.setText(String.valueOf(--current));
        }
    }

    public static void adjustPeekHeight(View view) {
        applyPeekHeight(view);
    }

    private static void incrementGoal(TextView textView, View view) {
        int current = Integer.parseInt(textView.getText().toString());
        // Upper cap of 999: a shown 999 stays 999 and 998 becomes 999.
        if (current < 999) {
            textView.setText(String.valueOf(++current));
        }
    }

    private void submitGoal(DailyLimitInfo info, TextView textView, View view) {
        if (listener != null) {
            // The confirmed goal is read back from the text field, so it reflects every plus and
            // minus step taken.
            listener.onGoalSet(info, Integer.parseInt(textView.getText().toString()));
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins because GoalReachedFragment and GoalReviewFragment add this
        // dialog through their child fragment manager.
        if (getParentFragment() instanceof GoalIncreaseListener) {
            listener = (GoalIncreaseListener) getParentFragment();
        } else if (context instanceof GoalIncreaseListener) {
            listener = (GoalIncreaseListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_daily_goal_increase, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posted so adjustPeekHeight runs after the sheet has been laid out and measured.
        view.post(new PeekHeightRunnable(view));

        DailyLimitInfo dailyLimitInfo = (DailyLimitInfo) getArguments().getSerializable("daily_limit_info");
        TextView textView = view.findViewById(ViewIds.edit_goal_value);
        View minusButton = view.findViewById(ViewIds.goal_minus_button);
        View plusButton = view.findViewById(ViewIds.goal_plus_button);

        // Missing start goal and step size both default to 5.
        Long startGoal = dailyLimitInfo.getStartGoal();
        if (startGoal == null) {
            startGoal = 5L;
        }
        Long stepSizeNullable = dailyLimitInfo.getStepSize();
        if (stepSizeNullable == null) {
            stepSizeNullable = 5L;
        }
        // Example: goal 10, step 5, start 5 gives minLimit max(1, 10 - 5 + 1) = 6 and initialGoal
        // max(5 / 2 = 2, 10 - 5 + 2) = 7, using integer division. For goal 2 the results are 1 and
        // 2.
        long minLimit = Math.max(1L, dailyLimitInfo.getGoal() - stepSizeNullable.longValue() + 1);
        long initialGoal = Math.max(startGoal.longValue() / 2, dailyLimitInfo.getGoal() - stepSizeNullable.longValue() + startGoal.longValue() / 2);
        textView.setText(String.valueOf(initialGoal));
        textView.requestFocus();

        // minLimit is fixed here, so the minus button's floor does not change while the sheet is
        // open.
        minusButton.setOnClickListener(new GoalMinusClickListener(textView, minLimit));
        plusButton.setOnClickListener(new GoalPlusClickListener(textView));
        view.findViewById(ViewIds.btn_goal_increase_ok).setOnClickListener(new GoalConfirmClickListener(this, dailyLimitInfo, textView));
    }

    public interface GoalIncreaseListener {
        void onGoalSet(DailyLimitInfo info, int goal);
    }
}
