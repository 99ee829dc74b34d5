/*
 * Starts SplashActivity and reads the next activity it launches to check the routing. With nothing
 * stored, it must go to the onboarding language choice. With a native language and a daily goal
 * stored, it must go to MainActivity.
 */
package ru.prideren.englishwords.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;

import app.catalog.Language;
import app.prefs.AppSettings;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.onboarding.language.OnboardingLanguageActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsAndRoutes() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper clock by 10 seconds so that any delayed work posted by the
        // splash screen runs.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        // The routing intent is only peeked here; the next line takes it.
        JobRig.waitFor("routing", () -> Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        // Prints the chosen intent to the test output, which helps when the route is wrong.
        System.out.println("NEXT " + next);
        assertNotNull(next);
        // First run: no native language stored yet, so onboarding starts with the language choice.
        assertEquals(OnboardingLanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunGoesToMainScreen() {
        // What onboarding leaves behind: a native language (and a goal).
        AppSettings settings = JobRig.provided("appSettings");
        // Both values are set before the splash screen is built, so routing sees a finished
        // onboarding.
        settings.setNativeLanguage(Language.ENG);
        settings.setDailyGoal(10L);

        // Here there is no manual looper advance; the wait alone has to let the routing happen.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        JobRig.waitFor("routing", () -> Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
