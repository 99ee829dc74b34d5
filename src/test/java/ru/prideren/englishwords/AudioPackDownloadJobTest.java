package ru.prideren.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.prefs.AppSettings;
import app.ui.WordTextUtils;
import lib.words.core.storage.AudioStorage;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.englishwords.analytics.DownloadEvents;
import ru.prideren.englishwords.analytics.DownloadListener;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.word.WordSwipeFragment;
import ru.prideren.englishwords.word.activity.WordActivity;
import ru.prideren.polishwords.R;
import study.StudyMode;

/**
 * The user asks for the audio pack of the built-in category "food" (offered because the
 * remote config names the category); the service fetches the pack from the backend, unpacks it
 * and posts the success notification. Then the category's words speak from the pack, and the
 * learn screen still offers them.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPackDownloadJobTest {

    @Test
    public void downloadCategoryAudioPack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The state onboarding leaves: English is the native language, "food" is studied.
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        JobRig.<CategoryRepository>provided("categoryRepository")
                .setSelectedCategories(Collections.singletonList("food")).blockingAwait();
        RemoteConfigStorage remoteConfig = JobRig.provided("remoteConfigStorage");
        // The fetch runs asynchronously; the wait below is what ensures the config is stored.
        remoteConfig.fetch(10, false).subscribe();
        // An empty string stands for an absent key. The pack is offered only once the config names
        // "food".
        JobRig.waitFor("the remote config", () -> !remoteConfig.getString("food", "").isEmpty());
        // As the download button would: start the service with the category ids.
        context.startService(new Intent(context, AudioDownloadService.class).putExtra("ids", "food"));
        // Under Robolectric, startService only records the intent, so the service is built and run
        // by hand below.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioDownloadService.class.getName(), started.getComponent().getClassName());

        AudioDownloadService service = Robolectric.buildService(AudioDownloadService.class, started).create().get();
        // Called directly on the test thread, so the download and unpacking have finished when it
        // returns.
        service.onHandleIntent(started);

        assertTrue(service.audioStorage.isDownloaded("food"));
        // Each word's clip is stored as the word plus ".mp3" in the category's audio directory.
        assertTrue(new File(AudioStorage.getCategoryAudioDir(context, "food"), "chleb.mp3").isFile());
        Notification result = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
            .getNotification(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id);
        assertEquals("The category audio is downloaded", Shadows.shadowOf(result).getContentTitle().toString());

        // The speaker of "chleb" in the category's word list plays the pack's clip; the TTS engine,
        // ready for the language, says nothing.
        List<DataSource> played = new ArrayList<>();
        // Installed before the speaker click. It records every source the player is given and
        // returns empty media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        AppDatabase database = JobRig.provided("appDatabase");
        CategoryActivity words = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.createIntent(context, database.getCategoryDao().load("food"))).setup().get();
        // the phone's sound is on (the speaker button stays silent at volume 0)
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ShadowTextToSpeech.addLanguageAvailability(WordTextUtils.getLocale(settings.getRegion()));
        // The shadow engine never calls onInit by itself. Reporting success with the language
        // available makes TTS ready, so its silence below is meaningful.
        Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        RecyclerView list = words.findViewById(R.id.category_words);
        // The list is filled by background work, so the word is waited for, not looked up at once.
        JobRig.waitFor("the word chleb", () -> JobRig.findText(list, "chleb") != null);
        list.findContainingItemView(JobRig.findText(list, "chleb")).findViewById(R.id.item_word_speak).performClick();
        JobRig.waitFor("the clip played", () -> !played.isEmpty());
        byte[] clip = Files.readAllBytes(new File(AudioStorage.getCategoryAudioDir(context, "food"), "chleb.mp3").toPath());
        // Exactly one play, and it is the clip's own bytes as a base64 data URI. That ties the
        // sound to the unpacked file.
        assertEquals(Collections.singletonList(DataSource.toDataSource("data:audio/mp3;base64," + Base64.encodeToString(clip, Base64.DEFAULT))), played);
        // No text was spoken, so the clip replaced TTS instead of playing alongside it.
        assertNull(Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The learn screen for "food" still offers its new words.
        WordActivity learn = Robolectric.buildActivity(WordActivity.class, WordActivity.createIntent(context, StudyMode.NEW_ONLY)).setup().get();
        // The learn screen loads asynchronously. It passes only once a WordSwipeFragment has a
        // current word.
        JobRig.waitFor("a new word", () -> learn.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof WordSwipeFragment && ((WordSwipeFragment) fragment).getPresenter().getCurrentWord() != null));
    }

    @Test
    public void retryWhoseLastCategoryIsOnTheDeviceEndsWithSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No categories are selected here; the ids come only from the intent.
        JobRig.<AppSettings>provided("appSettings").setNativeLanguage(Language.ENG);
        RemoteConfigStorage remoteConfig = JobRig.provided("remoteConfigStorage");
        remoteConfig.fetch(10, false).subscribe();
        JobRig.waitFor("the remote config", () -> !remoteConfig.getString("food", "").isEmpty());
        List<String> told = new ArrayList<>();
        JobRig.<DownloadEvents>provided("downloadEvents").addListener(new DownloadListener() {
            @Override
            public void onAudioDownloaded() {
                told.add("downloaded");
            }

            @Override
            public void onAudioDownloadFailed() {
                told.add("failed");
            }

            @Override
            public void onWordsImported(int position, String categoryId) {
            }
        });

        // An earlier run got the pack of "animals" but not that of "food"; the retry asks for both.
        Intent retry = new Intent(context, AudioDownloadService.class).putExtra("ids", "food,animals");
        AudioDownloadService service = Robolectric.buildService(AudioDownloadService.class, retry).create().get();
        // Set after create(), which fills audioStorage, and before onHandleIntent, so the run
        // finds "animals" already done.
        service.audioStorage.setDownloaded("animals", true);
        service.onHandleIntent(retry);

        // Once "food" is in, the run ends as a success although "animals" was skipped.
        assertTrue(service.audioStorage.isDownloaded("food"));
        // Exactly one event: the skipped "animals" causes no "failed", and "downloaded" is not
        // sent twice.
        assertEquals(Collections.singletonList("downloaded"), told);
        Notification result = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
            .getNotification(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id);
        assertEquals("The category audio is downloaded", Shadows.shadowOf(result).getContentTitle().toString());
    }
}
