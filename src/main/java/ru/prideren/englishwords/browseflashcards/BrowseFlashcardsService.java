/*
 * Runs a foreground hands-free playback loop over the HANDS_FREE deck. Each start command either
 * stops the service on dismiss or toggles between playing and paused. Playback reads the current
 * word id and position from FlashcardStatePrefs, loads that word from the repository, speaks it
 * and its translation through SpeechPlayer, then stores the next id from wordIds. This repeats
 * until the volatile finished flag is set. The notification is rebuilt on each toggle, on each
 * loaded word and at the end, and is posted through startForeground.
 */
package ru.prideren.englishwords.browseflashcards;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardStatePrefs;

import app.res.StringIds;

import app.ui.SpeechPlayer;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.NotificationHelper;

import app.browse.DeckKey;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrowseFlashcardsService extends Service {

    public enum NotificationEvent {
        PLAY_PAUSE_CLICKED(0),
        DISMISSED(1);

        /**
         * Sent as the int extra "notification_event"; dismissIntent and playPauseIntent write it
         * and onStartCommand compares it.
         */
        final int code;

        NotificationEvent(int code) {
            this.code = code;
        }
    }

    public enum PlaybackState {
        PLAYING, PAUSED, FINISHED
    }

    /**
     * Set when the deck runs out or on dismiss; repeatUntil reads it to end the loop, and
     * onStartCommand reads it to restart from the first word on the next play.
     */
    private volatile boolean finished = false;
    private Word currentWord;
    private Disposable timerDisposable;
    /**
     * Starts as PAUSED, so the first start command begins playback.
     */
    private PlaybackState state = PlaybackState.PAUSED;
    private List<Long> wordIds;
    /**
     * Chooses the speaking order in prepareWordPlayback: true speaks the word first, false the
     * translation first.
     */
    private boolean shuffled;
    /**
     * Replaced only by an intent that carries one, so it survives later play/pause commands; it is
     * handed to the notification builder.
     */
    private PendingIntent contentIntent;

    @Inject
    WordRepository repository;
    @Inject
    FlashcardStatePrefs storage;
    @Inject
    FlashcardSetupPrefs settings;
    @Inject
    AppSettings appSettings;
    @Inject
    SpeechPlayer speaker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before onStartCommand uses the storage, settings and
        // repository fields.
        EnglishWordsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the running chain and silences the speaker when the service goes away.
        stopPlayback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent nothing is toggled and no notification is posted.
        if (intent == null) return START_REDELIVER_INTENT;
        int notificationEvent = intent.getIntExtra("notification_event", -1);
        // Marks finished so a running loop ends at its next repeatUntil check; stopSelf then leads
        // to onDestroy, which disposes the chain.
        if (notificationEvent == NotificationEvent.DISMISSED.code) {
            finished = true;
            stopSelf();
            return START_STICKY;
        }
        PendingIntent openAppIntent = intent.getParcelableExtra("open_app_from_notification_pending_intent");
        if (openAppIntent != null) {
            this.contentIntent = openAppIntent;
        }
        // The id list is reread on every command; a null or empty deck stops the service instead
        // of playing.
        wordIds = storage.getLoadedWordIds(DeckKey.HANDS_FREE);
        if (wordIds == null || wordIds.isEmpty()) {
            finished = true;
            stopSelf();
            return START_STICKY;
        }
        // A non-zero first-word selection index switches on word-first order.
        shuffled = settings.getFirstWordSelectionIndex(DeckKey.HANDS_FREE) != 0;
        // Any non-dismiss command toggles: PAUSED starts playback, while PLAYING or FINISHED stops
        // it and becomes PAUSED. After the deck ends (FINISHED, finished true), one tap moves to
        // PAUSED and a second tap enters here and restarts at position 0.
        if (state == PlaybackState.PAUSED) {
            if (finished) {
                finished = false;
                // The stored id and position still point at the last word, so they are reset to
                // the deck's first entry.
                long firstWordId = wordIds.get(0);
                storage.setCurrentWordId(firstWordId, DeckKey.HANDS_FREE);
                storage.setCurrentWordPos(0, DeckKey.HANDS_FREE);
            }
            startPlayback();
            state = PlaybackState.PLAYING;
        } else {
            stopPlayback();
            state = PlaybackState.PAUSED;
        }
        updateNotification();
        return START_STICKY;
    }

    // Keeps loading and speaking words, with a pause before each, until the deck is finished.
    private void startPlayback() {
        // Waits one second, then runs one word cycle; each cycle's completion is held for another
        // second before repeatUntil checks isFinished and resubscribes. Work is subscribed on the
        // io scheduler, and only the final callbacks are moved to the main thread; any error stops
        // the service.
        timerDisposable = Completable.complete()
                .delay(1000L, TimeUnit.MILLISECONDS)
                .andThen(createTimerSource().delay(1000L, TimeUnit.MILLISECONDS).repeatUntil(this::isFinished))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BrowseFlashcardsService::noop, this::stopOnError);
    }

    private void stopPlayback() {
        // Safe to call twice because the disposable is cleared; the speaker is stopped first so an
        // utterance in progress is cut off.
        if (timerDisposable != null) {
            speaker.stopAll();
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private Completable createTimerSource() {
        // defer makes every repeat call loadCurrentWord again and read the stored id and position
        // afresh; without it the first word would repeat forever.
        return Completable.defer(this::loadCurrentWord);
    }

    private Completable createWordSource(Word word) {
        // Completes only when the speaker reports the utterance has ended, so the next step waits
        // for the speech.
        return Completable.create(callback -> speakWord(word, callback));
    }

    private Completable createTranslationSource(Word word) {
        return Completable.create(callback -> speakTranslation(word, callback));
    }

    // Speaks the word and its translation with a short pause between them; the setting decides which comes first.
    private CompletableSource prepareWordPlayback(Word toLoad) throws Exception {
        Completable source;
        // Whichever side is spoken first has its completion held for 500 ms before the other side
        // starts.
        if (shuffled) {
            source = createWordSource(toLoad)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .andThen(createTranslationSource(toLoad));
        } else {
            source = createTranslationSource(toLoad)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .andThen(createWordSource(toLoad));
        }
        return source;
    }

    private CompletableSource loadCurrentWord() throws Exception {
        Long currentId = storage.getCurrentWordId(DeckKey.HANDS_FREE);
        Integer wordIndex = storage.getCurrentWordPos(DeckKey.HANDS_FREE);
        // A missing stored id or position ends playback at once: state becomes FINISHED and the
        // empty completion lets repeatUntil stop the loop.
        if (currentId == null || wordIndex == null) {
            finished = true;
            state = PlaybackState.FINISHED;
            updateNotification();
            return Completable.complete();
        }
        // The position moves forward only after both utterances have finished, so a dispose
        // mid-word leaves the stored position on that word.
        return repository.loadWordForUpdateAsync(currentId, false)
                .doOnSuccess(this::setCurrentWord)
                .flatMapCompletable(this::prepareWordPlayback)
                .andThen(Completable.fromAction(() -> advanceToNext(wordIndex)));
    }

    private void advanceToNext(Integer wordIndex) throws Exception {
        // With three ids, index 0 stores the id at index 1 with position 1, and index 2 gives 3 >=
        // 3, which finishes the deck without changing the stored id.
        int nextIndex = wordIndex + 1;
        if (nextIndex >= wordIds.size()) {
            finished = true;
            state = PlaybackState.FINISHED;
            updateNotification();
        } else {
            long nextWordId = wordIds.get(nextIndex);
            storage.setCurrentWordId(nextWordId, DeckKey.HANDS_FREE);
            storage.setCurrentWordPos(nextIndex, DeckKey.HANDS_FREE);
        }
    }

    private void speakWord(Word word, CompletableEmitter callback) throws Exception {
        speaker.speakWithOptions(word.getWord(), word.getId(), true, false, callback::onComplete);
    }

    private void speakTranslation(Word word, CompletableEmitter callback) throws Exception {
        // The spoken translation follows the native-language setting.
        speaker.speakWithOptions(appSettings.getNativeLanguage().getTranslation(word), word.getId(), false, false, callback::onComplete);
    }

    private boolean isFinished() throws Exception {
        return finished;
    }

    private static void noop() throws Exception {

    }

    /**
     * Any error in loading or speaking ends the service; onDestroy then stops the speaker.
     */
    private void stopOnError(Throwable e) throws Exception {
        stopSelf();
    }

    private void setCurrentWord(Word word) throws Exception {
        this.currentWord = word;
        // Once finished is set, loading a word no longer reposts the notification.
        if (!finished) updateNotification();
    }

    private void updateNotification() {
        // A missing position is shown as 0. Before any word is loaded, the title falls back to a
        // string resource and the translation stays null.
        Integer currentWordPos = storage.getCurrentWordPos(DeckKey.HANDS_FREE);
        if (currentWordPos == null) currentWordPos = 0;
        String word;
        if (currentWord != null) word = currentWord.getWord();
        else word = getResources().getString(StringIds.btn_hands_free_mode);
        String translation = null;
        if (currentWord != null) translation = appSettings.getNativeLanguage().getTranslation(currentWord);
        Notification notification = new NotificationHelper(getApplicationContext())
                .buildBrowseNotification(currentWordPos, wordIds.size(), word, translation, state, contentIntent);
        // From API 29 the three-argument overload also passes a foreground service type.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NotificationHelper.NotificationId.HANDS_FREE.id,
                    notification, 2);
        } else {
            startForeground(NotificationHelper.NotificationId.HANDS_FREE.id, notification);
        }
    }

    public static Intent dismissIntent(Context context) {
        Intent intent = new Intent(context, BrowseFlashcardsService.class);
        intent.putExtra("notification_event", NotificationEvent.DISMISSED.code);
        return intent;
    }

    public static Intent playPauseIntent(Context context) {
        Intent intent = new Intent(context, BrowseFlashcardsService.class);
        intent.putExtra("notification_event", NotificationEvent.PLAY_PAUSE_CLICKED.code);
        return intent;
    }

    /**
     * Wraps the activity intent in a PendingIntent that onStartCommand keeps as the notification's
     * content intent. FLAG_CANCEL_CURRENT replaces any earlier one with request code 0, and
     * FLAG_IMMUTABLE is added from API 23.
     */
    public static Intent openAppIntent(Context context, Intent activityIntent) {
        Intent intent = new Intent(context, BrowseFlashcardsService.class);
        intent.putExtra("open_app_from_notification_pending_intent",
                PendingIntent.getActivity(context, 0, activityIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_CANCEL_CURRENT));
        return intent;
    }
}
