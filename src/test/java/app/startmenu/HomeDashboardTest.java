package app.startmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ViewIds;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.main.MainActivity;

/**
 * Job 5: after onboarding the main screen opens on the home tab, which shows today's progress
 * against the goal, the streaks and the chart, and the premium button for a FREE user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void homeDashboardShowsGoalStreakChartAndPremiumForFreeUser() {
        OnboardingDone.apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();

        StartMenuFragment home = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StartMenuFragment) {
                home = (StartMenuFragment) fragment;
            }
        }
        assertNotNull("home tab", home);
        View view = home.requireView();
        TextView goalValue = view.findViewById(ViewIds.stats_goal_value);
        assertTrue("goal shown", OnboardingDone.await(() -> "/10".contentEquals(goalValue.getText())));
        assertEquals("0", ((TextView) view.findViewById(ViewIds.stats_goal_current_progress_value)).getText().toString());
        assertEquals("0", ((TextView) view.findViewById(ViewIds.stats_current_streak_value)).getText().toString());
        assertEquals("0", ((TextView) view.findViewById(ViewIds.stats_record_streak_value)).getText().toString());
        assertTrue("chart shown", OnboardingDone.await(() -> view.findViewById(ViewIds.stats_chart).getVisibility() == View.VISIBLE));
        assertTrue("premium button for FREE", OnboardingDone.await(
                () -> view.findViewById(ViewIds.start_premium_button).getVisibility() == View.VISIBLE));
    }
}
