/*
 * Checks that leaving a hands-free deck hands playback over to BrowseFlashcardsService. The
 * service's start intent is taken from the application's started-service queue and used to build
 * the service under Robolectric. The first test follows the foreground notification back to the
 * session screen. The other two make the TTS engine ready, then check what the service speaks:
 * after a full run the deck starts again from its first word, and a word whose stored clip cannot
 * play is passed over without stopping the deck.
 */
package ru.prideren.englishwords.browseflashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import android.app.Notification;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import app.browse.DeckKey;
import app.catalog.AppDatabase;
import app.catalog.WordStatus;
import app.prefs.FlashcardStatePrefs;
import app.res.ViewIds;
import app.ui.WordTextUtils;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.NotificationHelper;
import ru.prideren.englishwords.OnboardingDone;

/**
 * A hands-free session that the user leaves goes on in BrowseFlashcardsService, which
 * posts its play/pause notification; tapping the notification reopens the session.
 */
@RunWith(RobolectricTestRunner.class)
public class HandsFreeListeningTest {

    @Test
    public void handsFreeGoesOnInTheBackground() {
        OnboardingDone.apply();
        // The deck is the new words of the "food" category under the HANDS_FREE key, the key that
        // the service and the stored word ids are looked up by.
        Intent deck = BrowseFlashcardsActivity.newIntent(RuntimeEnvironment.getApplication(), Collections.singletonList("food"),
                true, true, Collections.singletonList(WordStatus.NEW), true, 100, 100, DeckKey.HANDS_FREE);
        ActivityController<BrowseFlashcardsActivity> controller = Robolectric.buildActivity(BrowseFlashcardsActivity.class, deck).setup();
        TextView title = controller.get().findViewById(ViewIds.words_progress_title);
        assertTrue(OnboardingDone.await(() -> title.getText().toString().startsWith("1 of ")));

        // Pausing and stopping the screen is the step that starts the service, so the service is
        // looked for only after it.
        controller.pause().stop();
        // services that the app's libraries start (e.g. Firebase's) may come first
        Intent started;
        // Each pass takes the next recorded start, and the assert turns an empty queue into a
        // failure before the loop reads a null intent.
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(started);
        } while (!BrowseFlashcardsService.class.getName().equals(started.getComponent().getClassName()));

        // startCommand passes flags 0 and start id 1, the command that makes the service post its
        // foreground notification.
        BrowseFlashcardsService service = Robolectric.buildService(BrowseFlashcardsService.class, started).create().startCommand(0, 1).get();
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(NotificationHelper.NotificationId.HANDS_FREE.id, Shadows.shadowOf(service).getLastForegroundNotificationId());
        Intent reopen = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BrowseFlashcardsActivity.class.getName(), reopen.getComponent().getClassName());
        // The key under "hands_free_mode" tells the reopened screen which deck to resume.
        assertEquals(DeckKey.HANDS_FREE, reopen.getSerializableExtra("hands_free_mode"));
        // Destroying the service ends the background playback.
        service.onDestroy();
    }

    @Test
    public void playAfterTheDeckEndedStartsAgainFromTheFirstWord() {
        ServiceController<BrowseFlashcardsService> controller = leaveHandsFreeDeck();
        // The deck's length is the number of word ids stored for the HANDS_FREE key.
        int size = JobRig.<FlashcardStatePrefs>provided("flashcardStatePrefs").getLoadedWordIds(DeckKey.HANDS_FREE).size();
        BrowseFlashcardsService service = controller.startCommand(0, 1).get();
        // the deck plays through to its last word
        for (int i = 1; i <= size; i++) {
            // A final copy of the loop counter is needed to use it inside the lambda.
            int count = i;
            JobRig.waitFor("word " + count + " of the deck", () -> spoken().size() >= count);
        }
        // Idling lets the service handle the end of the deck before the first run's texts are
        // copied.
        ShadowLooper.idleMainLooper();
        // The snapshot is the first run, one text per word, because at this point every spoken
        // text is a word.
        List<String> firstRun = spoken();

        // pause and play again: the deck starts over from its first word
        service.onStartCommand(BrowseFlashcardsService.playPauseIntent(RuntimeEnvironment.getApplication()), 0, 2);
        service.onStartCommand(BrowseFlashcardsService.playPauseIntent(RuntimeEnvironment.getApplication()), 0, 3);
        JobRig.waitFor("two more words", () -> spoken().size() >= size + 2);
        // With a deck of 5 words, texts 5 and 6 must equal texts 0 and 1 of the first run.
        assertEquals(firstRun.subList(0, 2), spoken().subList(size, size + 2));
        service.onDestroy();
    }

    @Test
    public void wordWhoseStoredClipFailsToPlayStillMovesTheDeckOn() {
        ServiceController<BrowseFlashcardsService> controller = leaveHandsFreeDeck();
        // the deck's first word has a stored clip, which Robolectric's media player cannot prepare
        List<Long> ids = JobRig.<FlashcardStatePrefs>provided("flashcardStatePrefs").getLoadedWordIds(DeckKey.HANDS_FREE);
        // Word 0 is the one given a clip, and word 1 is the one expected to be spoken next.
        Word first = JobRig.<AppDatabase>provided("appDatabase").getWordDao().load(ids.get(0));
        Word second = JobRig.<AppDatabase>provided("appDatabase").getWordDao().load(ids.get(1));
        WordAudioRepository audios = JobRig.provided("wordSyncRepository");
        // The clip is stored under the word's name, and its three bytes are content the media
        // player cannot prepare.
        audios.updateWordAudios(first.getId(), null, Collections.singletonList(audios.saveAudio(first.getWord() + ".mp3", new byte[] {1, 2, 3}, null)));

        BrowseFlashcardsService service = controller.startCommand(0, 1).get();
        // the deck goes on to the second word, which TTS speaks
        JobRig.waitFor("the second word", () -> !spoken().isEmpty());
        // Exactly one text, the second word, shows that the first word did not reach TTS and that
        // the deck still moved on.
        assertEquals(Collections.singletonList(second.getWord()), spoken());
        service.onDestroy();
    }

    /**
     * Opens the hands-free deck of "food", leaves it and returns the service it hands over to (not
     * yet given its command); the TTS engine is ready for the studied language only.
     */
    private static ServiceController<BrowseFlashcardsService> leaveHandsFreeDeck() {
        // Opens the same hands-free "food" deck as the first test and waits for its first card
        // before leaving.
        OnboardingDone.apply();
        Intent deck = BrowseFlashcardsActivity.newIntent(RuntimeEnvironment.getApplication(), Collections.singletonList("food"),
                true, true, Collections.singletonList(WordStatus.NEW), true, 100, 100, DeckKey.HANDS_FREE);
        ActivityController<BrowseFlashcardsActivity> controller = Robolectric.buildActivity(BrowseFlashcardsActivity.class, deck).setup();
        TextView title = controller.get().findViewById(ViewIds.words_progress_title);
        assertTrue(OnboardingDone.await(() -> title.getText().toString().startsWith("1 of ")));
        controller.pause().stop();
        // Only the locale of the onboarding region is marked as available.
        ShadowTextToSpeech.addLanguageAvailability(WordTextUtils.getLocale(OnboardingDone.settings().getRegion()));
        // The TTS instance that exists at this moment is told its engine started successfully.
        Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent started;
        // Skips services that other code started until BrowseFlashcardsService comes up.
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BrowseFlashcardsService.class.getName().equals(started.getComponent().getClassName()));
        // The service is created but gets no start command, so each test decides when it starts
        // and which start id it uses.
        return Robolectric.buildService(BrowseFlashcardsService.class, started).create();
    }

    /** The texts the TTS engine was given, in order. */
    private static List<String> spoken() {
        // Only the latest TTS instance is read, so a text spoken by an earlier instance does not
        // appear here.
        return Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }
}
