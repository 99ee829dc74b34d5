/*
 * Pronounces words and texts, either from recorded audio clips or with the platform TextToSpeech
 * engine. For clips, it asks WordAudioRepository for a word's audio on an I/O thread with a
 * two-second timeout. Each entry's bytes become a base64 data URI, and the clips play one after
 * another on a single MediaPlayer. Playback falls back to speech when the list is empty or the
 * request fails. The engine starts asynchronously, so speaking paths check the state field, which
 * stays INITIAL until the init callback reports success or error. Public speak methods call
 * stopAll before starting new output.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.prideren.data.entities.db.AudioEntity;
import ru.prideren.data.entities.db.Example;
import app.prefs.AppSettings;
import app.res.StringIds;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.data.repository.WordAudioRepository.AudioPayload;
import ru.prideren.englishwords.widget.ToastHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SpeechPlayer {
    /**
     * Compared with the engine's init status; zero is the value TextToSpeech reports for a
     * successful start.
     */
    private final static int SPEECH_POSITIVE = 0;
    private final Context context;
    private final WordAudioRepository repository;
    private final AppSettings settings;
    private final MediaPlayer mediaPlayer;
    private final CrashLogger errorLogger;
    private final TtsEngineLister engineSource;
    /**
     * Replaced by initEngine, and null after a failed construction; every speaking path checks for
     * that.
     */
    private TextToSpeech tts;
    private TtsState state = TtsState.INITIAL;

    /**
     * completeCallback and clipQueue are set together by queueClips and cleared together by
     * stopClips. A null clipQueue means no clip playback is running, so a late completion event
     * does nothing.
     */
    private CompletionCallback completeCallback = null;
    private List<AudioPayload> clipQueue = null;
    /**
     * Holds the in-flight audio request so that stopAll can dispose it before a late result starts
     * playback.
     */
    private Disposable pendingRequest;

    SpeechPlayer(
            AppSettings settings,
            TtsEngineLister engineSource,
            WordAudioRepository repository,
            Context context,
            CrashLogger errorLogger
    ) {
        this.settings = settings;
        this.repository = repository;
        this.context = context;
        this.errorLogger = errorLogger;
        this.mediaPlayer = new MediaPlayer();
        // Uses the same music stream whose volume isSilentMode checks.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.engineSource = engineSource;

        // The engine starts binding here. Until the init callback arrives, state is INITIAL and
        // speak drops requests without a toast.
        initEngine();
    }

    private boolean isSilentMode() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as not silent; only a music-stream volume of exactly 0
        // counts as silent.
        return audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        playNextClip();
    }
    private void queueClips(String text, boolean showProblemToasts, CompletionCallback completionCallback, List<AudioEntity> audioPayloads) throws Exception {
        ArrayList<AudioPayload> payloads = new ArrayList<>(audioPayloads.size());
        for (AudioEntity entity : audioPayloads) {
            payloads.add(new AudioPayload(entity.getData()));
        }

        // With no clips, the text is trimmed and spoken with the region locale. The completion
        // callback goes along to speak, so it fires when that speech ends.
        if (mediaPlayer == null || payloads.isEmpty()) {
            // fallback to TTS if no clips available
            speak(WordTextUtils.getLocale(settings.getRegion()), StringUtils.trimText(text), showProblemToasts, completionCallback);
        } else {
            clipQueue = payloads;
            completeCallback = completionCallback;
            playNextClip();
        }
    }

    /**
     * Runs when the audio request errors or exceeds the two-second timeout. The error is logged
     * and the text takes the same spoken route as an empty clip list.
     */
    private void retryWithDefaultLocale(String text, boolean showProblemToasts, CompletionCallback completionCallback, Throwable error) throws Exception {
        errorLogger.recordException2(error);
        speak(WordTextUtils.getLocale(settings.getRegion()), StringUtils.trimText(text), showProblemToasts, completionCallback);
    }

    private void onEngineStatus(int status) {
        // Success needs both a constructed engine and a status of 0; anything else leaves the
        // player in ERROR.
        state = tts != null && status == SPEECH_POSITIVE ? TtsState.SUCCESS : TtsState.ERROR;
    }

    private void playNextClip() {
        if (clipQueue == null || mediaPlayer == null)
            return;

        // An empty queue means the last clip finished. The callback fires once, then stopClips
        // stops the player and clears the queue and callback, so any later completion event
        // returns early.
        if (clipQueue.isEmpty()) {
            if (completeCallback != null) {
                completeCallback.onComplete();
            }
            stopClips();
            return;
        }
        try {
            // Each pass removes the head clip. Because of that, the recursive retry in the catch
            // block always advances, and its depth is bounded by the clips left.
            AudioPayload entity = clipQueue.remove(0);
            String header = "data:audio/mp3;base64,";
            String dataSourceUrl = header + Base64.encodeToString(entity.bytes, Base64.DEFAULT);
            // reset puts the player back into its idle state, which setDataSource requires after
            // an earlier clip has played.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(dataSourceUrl);
            // prepare is synchronous and blocks the calling thread, which is the main thread when
            // clips arrive through the repository subscription.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onClipFinished(SpeechPlayer.this, mp);
                }
            });
        } catch (Exception e) {
            // A clip that fails to decode or play is logged and skipped, so one bad entry does not
            // end the sequence.
            errorLogger.recordException2(e);
            playNextClip();
        }
    }

    private void speak(Locale locale, String text, boolean showProblemToasts, CompletionCallback completionCallback) {
        // While the engine is still initialising, the request is silently dropped.
        if (tts == null || state == TtsState.INITIAL) return;
        if (state != TtsState.SUCCESS) {
            if (showProblemToasts)
                ToastHelper.showShortResToast(StringIds.check_tts_settings, context);
            return;
        }

        try {
            int langAvailable = tts.setLanguage(locale);
            // LANG_MISSING_DATA and LANG_NOT_SUPPORTED are negative. LANG_AVAILABLE (0) and the
            // country or variant results above it pass this check.
            if (langAvailable < TextToSpeech.LANG_AVAILABLE) {
                if (showProblemToasts)
                    ToastHelper.showShortTextToast(context.getString(StringIds.tts_not_available_for_language, locale.getDisplayLanguage()), context);
                // The callback still fires, so a caller waiting for completion is not left hanging
                // when the language is missing.
                if (completionCallback != null)
                    completionCallback.onComplete();
                return;
            }
        } catch (Throwable error) {
            errorLogger.recordException2(error);
            return;
        }

        // The id joins the text, a '#' and the current millisecond time. The listener then ignores
        // done or error events that belong to an earlier, flushed utterance.
        final String utteranceId = text + "#" + System.currentTimeMillis();
        // The engine holds one listener, so each call replaces the previous one; the id check
        // keeps old utterances from triggering this callback.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String startedId) {
            }

            @Override
            public void onDone(String doneId) {
                // Speaking is finished
                if (completionCallback != null && utteranceId.equals(doneId)) {
                    completionCallback.onComplete();
                }
            }

            @Override
            public void onError(String failedId) {
                // An error occurred
                if (completionCallback != null && utteranceId.equals(failedId)) {
                    completionCallback.onComplete();
                }
            }
        });
        // The speech rate is read from settings on every utterance, so a changed setting applies
        // to the next word.
        tts.setSpeechRate(settings.getTtsSpeed());
        // QUEUE_FLUSH discards anything the engine still had queued.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    private void stopClips() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        clipQueue = null;
        completeCallback = null;
    }

    /**
     * Both locale checks call setLanguage, which also switches the engine's current language.
     * speak sets the language again before every utterance, so this does not leak into later
     * speech.
     */
    public boolean isDeviceLocaleSupported() {
        if (tts == null || state != TtsState.SUCCESS) return false;

        Locale locale = WordTextUtils.getLocale(settings.getRegion());
        return tts.setLanguage(locale) >= TextToSpeech.LANG_AVAILABLE;
    }

    public boolean isAppLocaleSupported() {
        if (tts == null || state != TtsState.SUCCESS) return false;

        Locale locale = settings.getNativeLanguage().getLocale();
        return tts.setLanguage(locale) >= TextToSpeech.LANG_AVAILABLE;
    }

    public void speakWord(Example exampleText) {
        if (tts == null || state != TtsState.SUCCESS) {
            return;
        }

        // Playback stops before the silent check, so even a silent device ends whatever was
        // playing.
        stopAll();
        if (isSilentMode()) {
            ToastHelper.showShortResToast(StringIds.tts_is_silent, context);
            return;
        }
        // Example texts are stripped of every '#' before being spoken with the region locale;
        // toasts are on and there is no completion callback.
        speak(WordTextUtils.getLocale(settings.getRegion()), exampleText.getText().replace("#", ""), true, null);
    }

    /**
     * Speaks the given text.
     *
     * @param text                   text to speak
     * @param wordId                 id of the word whose recorded audio is requested
     * @param loadAdditionalAudioUrl request recorded audio for the word first; otherwise the text
     *                               is spoken by TTS with the native language locale
     * @param showProblemToasts      show toasts about silent mode and TTS problems
     */
    public void speakText(String text, long wordId, boolean loadAdditionalAudioUrl, boolean showProblemToasts) {
        speakWithOptions(text, wordId, loadAdditionalAudioUrl, showProblemToasts, null);
    }

    public void speakWithOptions(String text, long wordId, boolean loadAdditionalAudioUrl, boolean showProblemToasts, CompletionCallback completionCallback) {
        // The silent-mode check applies only when toasts are requested; otherwise the text plays
        // even at zero volume.
        if (showProblemToasts && isSilentMode()) {
            ToastHelper.showShortResToast(StringIds.tts_is_silent, context);
            return;
        }

        stopAll();
        if (loadAdditionalAudioUrl) {
            // Any error, including the two-second timeout, goes to onSpeakFailed; a list, even an
            // empty one, goes to speakClipsChecked.
            pendingRequest = repository.getAudiosAsync(wordId, settings.getRegion().getId(), true, true)
                    .timeout(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<AudioEntity>>() {
                        @Override
                        public void accept(List<AudioEntity> audioPayloads) throws Exception {
                            speakClipsChecked(SpeechPlayer.this, text, showProblemToasts, completionCallback, audioPayloads);
                        }
                    }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable error) throws Exception {
                                    onSpeakFailed(SpeechPlayer.this, text, showProblemToasts, completionCallback, error);
                                }
                            });
        } else {
            // Without recorded audio, the text is spoken untrimmed with the native-language locale
            // rather than the region locale.
            Locale locale = settings.getNativeLanguage().getLocale();
            speak(locale, text, showProblemToasts, completionCallback);
        }
    }

    public void initEngine() {
        String packageName = settings.getTtsEngineAndroid();
        List<String> engines = engineSource.getEnginePackageNames();
        try {
            // The state resets before construction, so speak waits for the new engine's init
            // callback instead of using the old result.
            state = TtsState.INITIAL;
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onInitStatus(SpeechPlayer.this, status);
                }
            }, engines.contains(packageName) ? packageName : engines.contains("com.google.android.tts") ? "com.google.android.tts" : null);
        } catch (Exception e) {
            // If construction throws, there is no engine, and state becomes ERROR, so speak shows
            // the settings toast instead of waiting.
            errorLogger.recordException2(e);
            tts = null;
            state = TtsState.ERROR;
        }
    }

    /**
     * stopAll silences the engine, stops and clears clip playback, and cancels a pending audio
     * request. Public speak methods rely on this so that only the newest request produces sound.
     */
    public void stopAll() {
        if (tts != null)
            tts.stop();

        stopClips();

        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    private static void onInitStatus(SpeechPlayer speechPlayer, int status) {
        speechPlayer.onEngineStatus(status);
    }

    private static void onClipFinished(SpeechPlayer speechPlayer, MediaPlayer mp) {
        speechPlayer.onPlaybackCompleted(mp);
    }

    private static void speakClipsChecked(SpeechPlayer speechPlayer, String text, boolean showProblemToasts, CompletionCallback completionCallback, List<AudioEntity> audioPayloads) throws Exception {
        speechPlayer.queueClips(text, showProblemToasts, completionCallback, audioPayloads);
    }

    private static void onSpeakFailed(SpeechPlayer speechPlayer, String text, boolean showProblemToasts, CompletionCallback completionCallback, Throwable error) throws Exception {
        speechPlayer.retryWithDefaultLocale(text, showProblemToasts, completionCallback, error);
    }

    /**
     * INITIAL lasts until the engine's init callback; only SUCCESS allows speaking, and ERROR
     * leads to the settings toast.
     */
    private enum TtsState {
        INITIAL,
        SUCCESS,
        ERROR
    }

    /**
     * Called when an utterance ends or fails, when its language is unavailable, or after the last
     * queued clip.
     */
    public interface CompletionCallback {
        void onComplete();
    }
}
