/*
 * Robolectric tests of the home tab of MainActivity after onboarding is marked done. The first
 * checks the empty state: goal /10, zero progress and streaks, a visible chart and the premium
 * button. The second writes history entries for three days straight into the database, then checks
 * the all-time totals, the seven-day totals and the stacked values of today's bar. The third
 * stores a remote config that shows server plans, then checks that the discount button appears,
 * reads Save 50% and starts ProductActivity. openHome builds the activity and returns its
 * StartMenuFragment.
 */
package app.startmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.catalog.AppDatabase;
import app.catalog.WordStatus;
import app.res.ViewIds;
import hirondelle.date4j.DateTime;
import ru.prideren.data.entities.db.WordHistoryEntry;
import ru.prideren.data.repository.RemoteConfigRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.widget.CommonButton;

/**
 * After onboarding the main screen opens on the home tab, which shows today's progress
 * against the goal, the streaks, the totals and the chart, and the premium button (the discount
 * button when the server plans are on discount) for a FREE user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void homeDashboardShowsGoalStreakChartAndPremiumForFreeUser() {
        OnboardingDone.apply();
        View view = openHome().requireView();
        TextView goalValue = view.findViewById(ViewIds.stats_goal_value);
        // The dashboard fills asynchronously, so the test first waits for the goal text /10 and
        // only then reads the other counters directly.
        assertTrue("goal shown", OnboardingDone.await(() -> "/10".contentEquals(goalValue.getText())));
        assertEquals("0", ((TextView) view.findViewById(ViewIds.stats_goal_current_progress_value)).getText().toString());
        assertEquals("0", ((TextView) view.findViewById(ViewIds.stats_current_streak_value)).getText().toString());
        assertEquals("0", ((TextView) view.findViewById(ViewIds.stats_record_streak_value)).getText().toString());
        assertTrue("chart shown", OnboardingDone.await(() -> view.findViewById(ViewIds.stats_chart).getVisibility() == View.VISIBLE));
        assertTrue("premium button for FREE", OnboardingDone.await(
                () -> view.findViewById(ViewIds.start_premium_button).getVisibility() == View.VISIBLE));
    }

    @Test
    public void totalsCountTodayAndEachKindOfWord() {
        OnboardingDone.apply();
        // Today 3 words learned and 1 marked known, 2 learned yesterday, 1 the day before.
        DateTime today = DateTime.today(TimeZone.getDefault());
        // Expected results: learned 3+2+1 = 6 both in all time and in the seven days, known 1, and
        // today's bar 3 learned and 1 known.
        log(today, 1, WordStatus.LEARNED);
        log(today, 2, WordStatus.LEARNED);
        log(today, 3, WordStatus.LEARNED);
        log(today, 4, WordStatus.ALREADY_KNOWN);
        log(today.minusDays(1), 5, WordStatus.LEARNED);
        log(today.minusDays(1), 6, WordStatus.LEARNED);
        log(today.minusDays(2), 7, WordStatus.LEARNED);

        View view = openHome().requireView();
        assertTrue("all-time totals", OnboardingDone.await(() -> "6".equals(text(view, ViewIds.stats_number_value_total_memorized))));
        assertEquals("0", text(view, ViewIds.stats_number_value_total_reviewed));
        assertEquals("1", text(view, ViewIds.stats_number_value_total_already_known));
        // No entry has a completely learned status, and that counter is expected to be hidden
        // rather than to show 0.
        assertEquals(View.GONE, view.findViewById(ViewIds.stats_number_value_total_completely_learned).getVisibility());
        // the 7 days (the period shown first)
        assertEquals("6", text(view, ViewIds.stats_number_value_period_memorized));
        assertEquals("0", text(view, ViewIds.stats_number_value_period_repeated));
        assertEquals("1", text(view, ViewIds.stats_number_value_period_already_known));
        // today's bar stacks known, memorized, reviewed, completely learned
        IBarDataSet bars = ((BarChart) view.findViewById(ViewIds.stats_chart)).getData().getDataSetByIndex(0);
        // The last bar entry is today; with the order known, memorized, reviewed, completely
        // learned, today's 1 known and 3 learned give {1, 3, 0, 0}.
        assertArrayEquals(new float[] {1f, 3f, 0f, 0f},
                bars.getEntryForIndex(bars.getEntryCount() - 1).getYVals(), 0f);
    }

    @Test
    public void freeUserSeesDiscountOfServerPlans() {
        OnboardingDone.apply();
        // The remote config shows the server plans (stored as a fetch stores it); the backend
        // stand-in's yearly and lifetime plans are at half price.
        Map<String, String> config = new HashMap<>();
        config.put("android_server_purchases_visibility", "always");
        // callStoreConfig writes the map the way a fetch would, so the visibility flag is in place
        // without a network fetch.
        RemoteConfigRepository.callStoreConfig(JobRig.provided("remoteConfigStorage"), config);

        StartMenuFragment home = openHome();
        View view = home.requireView();
        CommonButton discount = view.findViewById(ViewIds.start_premium_dicsount_button);
        assertTrue("discount button for FREE", OnboardingDone.await(() -> discount.getVisibility() == View.VISIBLE));
        // The button's label must carry the discount percentage of the server plans.
        assertNotNull(JobRig.findText(discount, "Save 50%"));
        discount.performClick();
        // Robolectric records the started intent instead of launching it, and the test reads its
        // component class name.
        assertEquals(ProductActivity.class.getName(),
                Shadows.shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    private static StartMenuFragment openHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();

        StartMenuFragment home = null;
        // Should the manager hold more than one StartMenuFragment, the last one would be returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StartMenuFragment) {
                home = (StartMenuFragment) fragment;
            }
        }
        assertNotNull("home tab", home);
        return home;
    }

    /** A history entry as the app writes it when a word is learned or marked known that day. */
    private static void log(DateTime day, long wordId, WordStatus status) {
        // The timestamp is in seconds: the start of the day in the default zone plus 3600, one
        // hour later, so the entry falls inside that calendar day. For example, a day starting at
        // 1,700,000,000 s is logged at 1,700,003,600. The same day is also stored as a date string
        // formatted YYYY-MM-DD.
        long timestamp = day.getMilliseconds(TimeZone.getDefault()) / 1000L + 3600L;
        AppDatabase database = JobRig.provided("appDatabase");
        database.getWordHistoryDao().insert(new WordHistoryEntry(null, timestamp, day.format("YYYY-MM-DD"),
                wordId, 0L, status.getValue(), false));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
