/*
 * Bottom-sheet dialog for editing quiet hours: a switch plus start and end rows, each opening a
 * 24-hour TimePickerDialog. onViewCreated reads the current QuietHours from SleepModeListener,
 * fills the switch and both rows, and syncs the rows' enabled state with the switch. It also
 * builds both picker dialogs, preset to the stored hours and minutes. Static methods forward to
 * private handlers: picked times are written back to the rows as zero-padded HH:mm text, and
 * toggling the switch enables or disables the rows. Saving builds a new QuietHours from the switch
 * and both row values, hands it to the listener and dismisses.
 */
package ru.prideren.englishwords.settings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Locale;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleResources;
import app.res.ViewIds;

import app.settings.options.QuietHours;

import settings.listeners.DialogShowListener;
import settings.listeners.DialogShowListener2;
import settings.listeners.FragmentButtonClickListener;
import settings.listeners.FragmentPostRunnable;
import settings.listeners.FragmentResetClickListener;
import settings.listeners.FragmentTimeSetListener;
import settings.listeners.FragmentTimeSetListener2;
import settings.listeners.TimePickerCancelListener;
import settings.listeners.TimePickerConfirmListener;

/**
 * Диалог выбора времени сна
 */

public class SleepModeDialogFragment extends BottomSheetDialogFragment {
    private SleepModeListener parentListener;
    private SwitchMaterial sleepModeSwitch;
    private SelectionView startView;
    private SelectionView endView;

    public static void updatePeekHeight(View container) {
        applyPeekHeight(container);
    }

    /**
     * Works like the peek helper in the daily-goal dialog: it sets the sheet container's peek to
     * the content's measured height and skips the call while that height is still zero.
     */
    private static void applyPeekHeight(View container) {
        View parentView = (View) container.getParent();
        int height = container.getMeasuredHeight();
        if (parentView == null || height == 0)
            return;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parentView);
        behavior.setPeekHeight(height);
    }

    public static void onStartClicked(TimePickerDialog dialog, View view) {
        showStartTimePicker(dialog, view);
    }

    public static void relayStartTime(SleepModeDialogFragment fragment, TimePicker view, int hour, int minute) {
        fragment.onStartTimeSet(view, hour, minute);
    }
    public static void relaySwitchClick(SleepModeDialogFragment fragment, View view) {
        fragment.onSwitchClicked(view);
    }
    public static void onEndClicked(TimePickerDialog dialog, View view) {
        showEndTimePicker(dialog, view);
    }
    public static void relayEndTime(SleepModeDialogFragment fragment, TimePicker view, int hour, int minute) {
        fragment.onEndTimeSet(view, hour, minute);
    }

    public static void onSaveClicked(SleepModeDialogFragment thisRef, View v) {
        thisRef.saveSettings(v);
    }

    private void saveSettings(View view) {
        // A QuietHours is built even when the switch is off, so the start and end times in the
        // rows are kept alongside the disabled flag.
        parentListener.saveSleepMode(new QuietHours(sleepModeSwitch.isChecked(), startView.getValue(), endView.getValue()));
        dismiss();
    }

    private void onSwitchClicked(View view) {
        updateTimePickersEnabled();
    }

    /**
     * The rows follow the switch: checked enables both and unchecked disables both, while their
     * values are left as they are.
     */
    private void updateTimePickersEnabled() {
        boolean isSleepEnabled = sleepModeSwitch.isChecked();
        startView.setEnabled(isSleepEnabled);
        endView.setEnabled(isSleepEnabled);
    }

    private static void showStartTimePicker(TimePickerDialog dialog, View view) {
        // The show listener is attached just before show, so it is in place when the window
        // appears; each click replaces the previously set listener.
        dialog.setOnShowListener(new DialogShowListener2(dialog));
        dialog.show();
    }

    private static void showEndTimePicker(TimePickerDialog dialog, View view) {
        dialog.setOnShowListener(new DialogShowListener(dialog));
        dialog.show();
    }

    private static void clearDialogFlags(TimePickerDialog dialog, DialogInterface view) {
        // убираем затемнение фона
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private static void clearWindowFlags(TimePickerDialog dialog, DialogInterface view) {
        // убираем затемнение фона
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void onStartDialogDismiss(TimePickerDialog dialog, DialogInterface view) {
        clearDialogFlags(dialog, view);
    }

    public static void onEndDialogDismiss(TimePickerDialog dialog, DialogInterface view) {
        clearWindowFlags(dialog, view);
    }

    private void onStartTimeSet(TimePicker view, int newHour, int newMinute) {
        // Locale.ENGLISH keeps ASCII digits and %02d pads to two places, so hour 7 and minute 5
        // become "07:05", and 23 and 0 become "23:00".
        startView.setValue(String.format(Locale.ENGLISH, "%02d:%02d", newHour, newMinute));
    }

    private void onEndTimeSet(TimePicker view, int newHour, int newMinute) {
        // Same format as the start row, written to the end row.
        endView.setValue(String.format(Locale.ENGLISH, "%02d:%02d", newHour, newMinute));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host. Both the initial read and the save go
        // through parentListener, so it must be set by the time onViewCreated runs.
        if(getParentFragment() instanceof SleepModeListener)
            this.parentListener = (SleepModeListener) getParentFragment();
        else if(context instanceof SleepModeListener)
            this.parentListener = (SleepModeListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_notifications_sleep_mode, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The post waits until the view is attached and laid out, the same way the daily-goal
        // dialog defers its runnable.
        view.post(new FragmentPostRunnable(view));
        sleepModeSwitch = view.findViewById(ViewIds.settings_notifications_sleep_mode);
        startView = view.findViewById(ViewIds.settings_notifications_sleep_mode_start_wrapper);
        startView.setTitle(StringIds.settings_notifications_sleep_mode_start);
        endView = view.findViewById(ViewIds.settings_notifications_sleep_mode_end_wrapper);
        endView.setTitle(StringIds.settings_notifications_sleep_mode_end);

        // Read once. The switch, both rows and both pickers are seeded from this value, and later
        // edits stay only in the views until save.
        QuietHours value = parentListener.getSleepMode();

        sleepModeSwitch.setOnClickListener(new FragmentButtonClickListener(this));
        sleepModeSwitch.setChecked(value.isEnabled());
        startView.setValue(value.getStart());
        endView.setValue(value.getEnd());
        // Called explicitly because setChecked in code fires no click listener, so the rows would
        // otherwise keep their default enabled state.
        updateTimePickersEnabled();

        TimePickerDialog.OnTimeSetListener startListener = new FragmentTimeSetListener(this);
        // Built once per view creation and reused on every click. The final true selects the
        // 24-hour picker, which matches the HH:mm text in the rows.
        TimePickerDialog startDialog = new TimePickerDialog(getContext(), startListener, value.getStartHour(), value.getStartMinute(), true);
        startView.setOnClickListener(new TimePickerCancelListener(startDialog));

        TimePickerDialog.OnTimeSetListener endListener = new FragmentTimeSetListener2(this);
        TimePickerDialog endDialog = new TimePickerDialog(getContext(), endListener, value.getEndHour(), value.getEndMinute(), true);
        endView.setOnClickListener(new TimePickerConfirmListener(endDialog));

        View saveView = view.findViewById(ViewIds.settings_notifications_btn_save);
        saveView.setOnClickListener(new FragmentResetClickListener(this));
    }

    public interface SleepModeListener {
        void saveSleepMode(@NonNull QuietHours newSleepMode);
        QuietHours getSleepMode();
    }
}
