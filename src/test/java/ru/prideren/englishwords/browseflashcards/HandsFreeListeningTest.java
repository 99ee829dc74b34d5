package ru.prideren.englishwords.browseflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import app.browse.DeckKey;
import app.catalog.WordStatus;
import app.res.ViewIds;
import ru.prideren.englishwords.NotificationHelper;
import ru.prideren.englishwords.OnboardingDone;

/**
 * Job 13: a hands-free session that the user leaves goes on in BrowseFlashcardsService, which
 * posts its play/pause notification; tapping the notification reopens the session.
 */
@RunWith(RobolectricTestRunner.class)
public class HandsFreeListeningTest {

    @Test
    public void handsFreeGoesOnInTheBackground() {
        OnboardingDone.apply();
        Intent deck = BrowseFlashcardsActivity.newIntent(RuntimeEnvironment.getApplication(), Collections.singletonList("food"),
                true, true, Collections.singletonList(WordStatus.NEW), true, 100, 100, DeckKey.HANDS_FREE);
        ActivityController<BrowseFlashcardsActivity> controller = Robolectric.buildActivity(BrowseFlashcardsActivity.class, deck).setup();
        TextView title = controller.get().findViewById(ViewIds.words_progress_title);
        assertTrue(OnboardingDone.await(() -> title.getText().toString().startsWith("1 of ")));

        controller.pause().stop();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(BrowseFlashcardsService.class.getName(), started.getComponent().getClassName());

        BrowseFlashcardsService service = Robolectric.buildService(BrowseFlashcardsService.class, started).create().startCommand(0, 1).get();
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(NotificationHelper.NotificationId.HANDS_FREE.id, Shadows.shadowOf(service).getLastForegroundNotificationId());
        Intent reopen = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BrowseFlashcardsActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(DeckKey.HANDS_FREE, reopen.getSerializableExtra("hands_free_mode"));
        service.onDestroy();
    }
}
