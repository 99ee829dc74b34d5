/*
 * Starts the real application under Robolectric, then brings the splash screen to the foreground
 * and back out, and checks the reminder alarm and discount work the app schedules along the way.
 * One test uses a signed-in FREE user with default settings and expects both. The other leaves the
 * user signed out with notifications off and expects neither, along with a cleared discount text.
 * Each test first creates the two library content providers by hand.
 */
package ru.prideren.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.catalog.Language;
import app.premium.SubscriptionPlan;
import ru.prideren.englishwords.splash.SplashActivity;

/**
 * The app starts (DI, theme), re-arms the reminder alarm when it comes to the foreground and
 * queues the discount check when a signed-in FREE user sends it to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartupHousekeepingTest {

    @Test
    public void startArmsReminderAndBackgroundQueuesDiscountWork() throws Exception {
        // The platform creates the manifest's library providers at process start; Robolectric does
        // not (robolectric#8461), so they are created here as the platform would.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "ru.prideren.polishwords.lifecycle-process");
        Robolectric.setupContentProvider(InitializationProvider.class, "ru.prideren.polishwords.androidx-startup");
        // Robolectric creates the manifest's application class, so the cast gives the app whose DI
        // the assertions inspect.
        EnglishWordsApp app = (EnglishWordsApp) RuntimeEnvironment.getApplication();
        assertSame(app, EnglishWordsApp.getInstance());
        assertNotNull("DI injected the app", app.appSettings);
        assertNotNull(app.getAppComponent());
        // This is set before the splash screen opens, so startup finds a native language already
        // chosen.
        app.appSettings.setNativeLanguage(Language.ENG);
        // blockingGet waits for the sign-in to finish, so the isSignedIn check right after sees
        // it.
        app.accountRepository.signInWithGoogle("google:housekeeping@example.com", null).blockingGet();
        assertTrue("signed in", app.accountRepository.isSignedIn());
        assertEquals(SubscriptionPlan.FREE, app.billing.getPlan());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the work the foreground start posted to the main looper before the alarms are read.
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean armed = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
            // An alarm counts only if it targets WordsToReviseReceiver and repeats every 30
            // minutes (30 × 60 × 1000 = 1,800,000 ms). The |= keeps armed true once any alarm
            // matches.
            armed |= WordsToReviseReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && alarm.getIntervalMs() == 30 * 60 * 1000L;
        }
        assertTrue("reminder alarm armed", armed);

        // Pausing and stopping the only activity sends the process to the background.
        controller.pause().stop();
        // ProcessLifecycleOwner reports the background only after a short delay, so the clock is
        // advanced one second before the queued work is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("update_discount_job").get();
        assertEquals("discount worker queued", 1, work.size());
    }

    @Test
    public void signedOutUserWithNotificationsOffGetsNoAlarmAndNoDiscountWork() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "ru.prideren.polishwords.lifecycle-process");
        Robolectric.setupContentProvider(InitializationProvider.class, "ru.prideren.polishwords.androidx-startup");
        EnglishWordsApp app = (EnglishWordsApp) RuntimeEnvironment.getApplication();
        app.appSettings.setNativeLanguage(Language.ENG);
        app.appSettings.setEnableNotifications(false);
        // Seeds a stale text so the last assertion can show that it was cleared.
        app.miscPrefs.setDiscountPushText("old discount");

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        controller.pause().stop();
        // The same one-second advance as in the first test, so a discount job would be visible if
        // one had been queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue("no reminder alarm", alarms.getScheduledAlarms().isEmpty());
        assertTrue("no discount worker", WorkManager.getInstance(app).getWorkInfosByTag("update_discount_job").get().isEmpty());
        assertNull("stale discount text cleared", app.miscPrefs.getDiscountPushText());
    }
}
