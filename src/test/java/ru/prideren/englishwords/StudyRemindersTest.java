/*
 * Checks the reminder alarm in two phases that share the app's settings and one shadow
 * notification manager, so the second phase's count also shows that the first phase posted
 * nothing. With the app marked as not running and a discount text stored, the receiver is
 * broadcast once inside a quiet-hours window, then again with quiet hours switched off. The posted
 * notification's tap intent is then replayed into a real MainActivity to see where it leads. A
 * second test builds the review reminder's intent directly and follows it to the study screen.
 */
package ru.prideren.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.settings.options.QuietHours;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.word.activity.WordActivity;
import study.StudyMode;

/**
 * The reminder alarm, while the app is in the background, posts the stored server discount
 * as one notification, but not during quiet hours; tapping it opens MainActivity and from it the
 * paywall; a review reminder's tap opens the study screen in review mode.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyRemindersTest {

    @Test
    public void discountReminderRespectsQuietHours() {
        OnboardingDone.apply();
        EnglishWordsApp app = EnglishWordsApp.getInstance();
        // The reminder posts only while the app is in the background, so the running flag is
        // cleared first.
        app.runningState.setRunning(false);
        app.miscPrefs.setDiscountPushText("Lifetime premium at half price!");
        // The shadow records every notification posted through the system service, which lets the
        // test count them and read them back by id.
        ShadowNotificationManager notifications = Shadows.shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        DateTimeFormatter hours = DateTimeFormatter.ofPattern("HH:mm");
        LocalTime now = LocalTime.now();
        // The window runs from one hour before now to one hour after, so the current time falls
        // inside it; at 14:20 it is "13:20" to "15:20".
        app.appSettings.setNotificationsSleepMode(new QuietHours(true, now.minusHours(1).format(hours), now.plusHours(1).format(hours)));
        app.sendBroadcast(new Intent(app, WordsToReviseReceiver.class));
        // The wait gives the receiver's work time to post before the count is checked; nothing
        // should arrive here.
        OnboardingDone.await(() -> notifications.size() > 0);
        assertEquals(0, notifications.size());

        // The first argument is false here, and with it the second broadcast does post.
        app.appSettings.setNotificationsSleepMode(new QuietHours(false, "22:00", "08:00"));
        app.sendBroadcast(new Intent(app, WordsToReviseReceiver.class));
        OnboardingDone.await(() -> notifications.size() > 0);
        assertEquals(1, notifications.size());
        // The discount reminder is looked up under the REVIEW_WORDS notification id.
        Notification reminder = notifications.getNotification(NotificationHelper.NotificationId.REVIEW_WORDS.id);
        assertNotNull(reminder);
        assertEquals("Lifetime premium at half price!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is the one wrapped in the notification's content PendingIntent, which
        // is what a tap would launch.
        Intent open = Shadows.shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(MainActivityBase.LaunchTarget.SERVER_DISCOUNT, open.getSerializableExtra(MainActivity.EXTRA_LAUNCH_TARGET));

        // The tap opens the paywall of the discount push.
        Intent paywall = Shadows.shadowOf(Robolectric.buildActivity(MainActivity.class, open).setup().get()).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), paywall.getComponent().getClassName());
        assertTrue(paywall.getBooleanExtra("from_discount_push", false));
    }

    @Test
    public void reviewReminderOpensStudy() {
        // Uses the same app and onboarding state, but skips the alarm and builds the notification
        // intent for the REVIEW_WORDS target directly.
        OnboardingDone.apply();
        Intent open = MainActivity.createNotificationIntent(EnglishWordsApp.getInstance(), MainActivityBase.LaunchTarget.REVIEW_WORDS);
        // Starting MainActivity with that intent should forward at once to the study screen,
        // recorded as the next started activity.
        Intent study = Shadows.shadowOf(Robolectric.buildActivity(MainActivity.class, open).setup().get()).getNextStartedActivity();
        assertEquals(WordActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(StudyMode.REVIEW_ONLY, study.getSerializableExtra("mode"));
    }
}
