/*
 * Covers two jobs on the daily goal sheet opened from Settings. One starts from a goal of 10,
 * picks 20 and checks AppSettings, today's daily record and the row text. The other starts with no
 * goal and checks which entry the sheet marks. Both tap the goal row, idle the main looper so the
 * sheet's fragment is added, and then search the fragment manager for the DailyGoalDialogFragment.
 */
package ru.prideren.englishwords.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.englishwords.JobRig;

/**
 * In Settings the user opens the daily goal sheet, picks 20 and taps Done; the goal lands in
 * AppSettings and in today's daily record, and the settings row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SetDailyGoalTest {

    @Test
    public void goalFromSettingsSheetIsStored() {
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        // The row must show 10 before the tap, so the later "20" proves a change.
        settings.setDailyGoal(10L);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View goalRow = activity.findViewById(ViewIds.settings_daily_goal);
        // The row fills in after the screen opens, so the wait looks for the old value first.
        JobRig.waitFor("goal row", () -> JobRig.findText(goalRow, "10") != null);
        goalRow.performClick();
        // Runs the main looper so the sheet's fragment transaction has executed before the
        // fragment list is read.
        ShadowLooper.idleMainLooper();

        DailyGoalDialogFragment sheet = null;
        // The last DailyGoalDialogFragment in the list wins; if there is none, sheet stays null
        // and the next assertion fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyGoalDialogFragment) {
                sheet = (DailyGoalDialogFragment) fragment;
            }
        }
        assertNotNull("goal sheet shown", sheet);
        View sheetView = sheet.getView();
        // The "20" label is found by its text inside the selection view; its parent is the entry
        // that takes the click.
        TextView twenty = JobRig.findText(sheetView.findViewById(ViewIds.daily_goal_selection_view), "20");
        ((View) twenty.getParent()).performClick();
        sheetView.findViewById(ViewIds.button_done).performClick();

        // The goal may be stored after the click returns, so the wait checks AppSettings until it
        // holds 20.
        JobRig.waitFor("goal stored", () -> Long.valueOf(20L).equals(settings.getDailyGoal()));
        DailyRecordRepository records = JobRig.provided("dailyRecordRepository");
        // Today's daily record must carry the new goal as its initial count.
        assertEquals(Long.valueOf(20L), records.getTodayAsync(null).blockingGet().getInitialCount());
        assertNotNull("row shows the goal", JobRig.findText(goalRow, "20"));
    }

    @Test
    public void noGoalIsSelectedInSettingsSheet() {
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        // null stands for no goal set.
        settings.setDailyGoal(null);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View goalRow = activity.findViewById(ViewIds.settings_daily_goal);
        // The short not-set text is what the row shows with no goal stored, so the wait checks for
        // it.
        String notSet = activity.getString(StringIds.stats_goal_not_set_short);
        JobRig.waitFor("goal row", () -> JobRig.findText(goalRow, notSet) != null);
        goalRow.performClick();
        ShadowLooper.idleMainLooper();

        View goals = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyGoalDialogFragment) {
                goals = fragment.getView().findViewById(ViewIds.daily_goal_selection_view);
            }
        }
        assertNotNull("goal sheet shown", goals);
        // the "✕" entry is selected; the custom entry's field stays closed
        View none = (View) JobRig.findText(goals, "✕").getParent();
        // A visible selection background on the ✕ entry marks that entry as selected.
        assertEquals(View.VISIBLE, none.findViewById(ViewIds.selection_background).getVisibility());
        // Every entry in the grid is checked; assertNotEquals lets both GONE and INVISIBLE pass
        // for the edit field.
        ViewGroup grid = (ViewGroup) none.getParent();
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertNotEquals(View.VISIBLE, grid.getChildAt(i).findViewById(ViewIds.edit_text).getVisibility());
        }
    }
}
