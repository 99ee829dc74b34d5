/*
 * Bottom-sheet dialog where the user picks a daily word goal, which goes back through
 * DailyGoalListener. On attach it takes the listener from the parent fragment, or else from the
 * host context. onViewCreated seeds the goal selector from getCurrentGoal and wires the done
 * button. Saving passes the selector's current value to saveGoal, resets the selector and
 * dismisses, and dragging the sheet almost fully closed also resets it. The static peek-height
 * helpers size the collapsed sheet to the measured content.
 */
package ru.prideren.englishwords.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res.LayoutIds;
import app.res.StyleResources;
import app.res.ViewIds;

import settings.listeners.SettingsFragmentClickListener;
import settings.listeners.ViewPostRunnable;

/**
 * Диалог выбора целей изучения слов в день
 */

public class DailyGoalDialogFragment extends BottomSheetDialogFragment {
    private SelectGoalView goalView;
    private DailyGoalListener listener;

    public static void updatePeekHeight(View container) {
        applyPeekHeight(container);
    }

    /**
     * BottomSheetBehavior is looked up on the content's parent, the sheet container. A measured
     * height of zero means layout has not happened yet, so the call returns instead of setting a
     * peek of zero.
     */
    private static void applyPeekHeight(View container) {
        View parentView = (View) container.getParent();
        int height = container.getMeasuredHeight();
        if (parentView == null || height == 0)
            return;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parentView);
        behavior.setPeekHeight(height);
    }

    public static void onDoneClicked(DailyGoalDialogFragment thisRef, View v){thisRef.saveGoalAndDismiss(v); }

    private void saveGoalAndDismiss(View v){
        // The current value is read before reset is called, so saveGoal gets the user's selection
        // rather than the reset state.
        listener.saveGoal(goalView.getCurrentValue());
        goalView.reset();
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host. If neither implements DailyGoalListener,
        // listener stays null and onViewCreated fails when it asks for the current goal.
        if(getParentFragment() instanceof DailyGoalListener)
            this.listener = (DailyGoalListener) getParentFragment();
        else if(context instanceof DailyGoalListener)
            this.listener = (DailyGoalListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        ((BottomSheetDialog) dialog).getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int state) { }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Below the peek, Material reports slideOffset from 0 (collapsed) down to -1
                // (hidden). A value under -0.99 means the sheet is within one percent of hidden,
                // and only then is the selector reset.
                if (slideOffset < -0.99) {
                    goalView.reset();
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_daily_goal_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view.post defers the runnable until the view is attached and the current layout pass is
        // done; until then applyPeekHeight skips because the height is still zero.
        view.post(new ViewPostRunnable(view));
        View doneButton = view.findViewById(ViewIds.button_done);
        goalView = view.findViewById(ViewIds.daily_goal_selection_view);
        // The selector is seeded here, after onAttach, so listener must already be set.
        goalView.setCurrentGoalValue(listener.getCurrentGoal());
        doneButton.setOnClickListener(new SettingsFragmentClickListener(this));
    }

    public interface DailyGoalListener {
        void saveGoal(Long goal);
        Long getCurrentGoal();
    }
}
