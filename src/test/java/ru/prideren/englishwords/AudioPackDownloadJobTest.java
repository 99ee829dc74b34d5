package ru.prideren.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.catalog.Language;
import app.prefs.AppSettings;
import lib.words.core.storage.AudioStorage;
import ru.prideren.data.repository.RemoteConfigStorage;

/**
 * Job 24: the user asks for the audio pack of the built-in category "food" (offered because the
 * remote config names the category); the service fetches the pack from the backend, unpacks it
 * and posts the success notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPackDownloadJobTest {

    @Test
    public void downloadCategoryAudioPack() {
        Context context = RuntimeEnvironment.getApplication();
        // The state onboarding leaves: English is the native language.
        JobRig.<AppSettings>provided("appSettings").setNativeLanguage(Language.ENG);
        RemoteConfigStorage remoteConfig = JobRig.provided("remoteConfigStorage");
        remoteConfig.fetch(10, false).subscribe();
        JobRig.waitFor("the remote config", () -> !remoteConfig.getString("food", "").isEmpty());
        // As the download button would: start the service with the category ids.
        context.startService(new Intent(context, AudioDownloadService.class).putExtra("ids", "food"));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioDownloadService.class.getName(), started.getComponent().getClassName());

        AudioDownloadService service = Robolectric.buildService(AudioDownloadService.class, started).create().get();
        service.onHandleIntent(started);

        assertTrue(service.audioStorage.isDownloaded("food"));
        assertTrue(new File(AudioStorage.getCategoryAudioDir(context, "food"), "chleb.mp3").isFile());
        Notification result = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
            .getNotification(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id);
        assertEquals("The category audio is downloaded", Shadows.shadowOf(result).getContentTitle().toString());
    }
}
