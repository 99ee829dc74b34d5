/*
 * Background service that downloads the audio packs for a comma-separated list of category ids and
 * shows the progress in a foreground notification. onHandleIntent skips ids that are already
 * downloaded or have an empty remote config value, and starts one DownloadTask per remaining id.
 * Each task gets its own callback. All callbacks share one notification builder, which they update
 * through download and unzip progress. A completed pack is saved to the word audio repository and
 * marked downloaded. Only the id at the precomputed last index posts the success notice and clears
 * the in-progress list. Any error posts a failure notice with a retry action for the whole
 * original list.
 */
package ru.prideren.englishwords;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;

import java.util.Arrays;
import java.util.List;

import app.prefs.AppSettings;
import app.ui.WordTextUtils;
import lib.words.core.storage.AudioStorage;

import ru.prideren.data.api.word.CategoryService;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.analytics.DownloadListener;
import ru.prideren.englishwords.util.DownloadTask;
import ru.prideren.polishwords.R;

public class AudioDownloadService extends IntentService {

    /**
     * These dependencies are filled by the app component in onCreate. They are null before that
     * call.
     */
    NotificationHelper notificationFactory;
    CategoryRepository categoryRepository;
    AppSettings settingsStorage;
    AudioStorage audioStorage;
    DownloadListener downloadListener;
    CategoryService categoryService;
    RemoteConfigStorage remoteConfig;
    WordAudioRepository audioRepository;

    /**
     * The name passed to IntentService is used to name its worker thread, where onHandleIntent
     * runs.
     */
    public AudioDownloadService() {
        super("AudioDownloadService");
    }

    /**
     * Tapping a result notice opens MainActivity on the start menu. FLAG_IMMUTABLE is required for
     * pending intents on recent Android versions, and FLAG_UPDATE_CURRENT replaces the extras of
     * an existing match.
     */
    private PendingIntent createMainPendingIntent() {
        return PendingIntent.getActivity(this, 0,
                    MainActivity.createIntent(this, MainActivityBase.StartScreen.START_MENU),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns the index of the last id that still needs downloading, applying the same two skip
     * rules as the loop in onHandleIntent, or -1 if none qualifies. Example: for ids "a,b,c" where
     * c is downloaded and b has a config value, the result is 1.
     */
    private int findLastDownloadIndex(String[] idsArray) {
        int last = -1;
        for (int j = 0; j < idsArray.length; j++) {
            if (!audioStorage.isDownloaded(idsArray[j]) && !TextUtils.isEmpty(remoteConfig.getString(idsArray[j], "")))
                last = j;
        }
        return last;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EnglishWordsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no ids, so there is nothing to do.
        if (intent == null)
            return;

        String ids = intent.getStringExtra("ids");
        if (TextUtils.isEmpty(ids))
            return;

        // Nothing to do when the audio of every requested category is already downloaded
        boolean downloaded = true;
        for (String id : TextUtils.split(ids, ",")) {
            if (!audioStorage.isDownloaded(id)) {
                downloaded = false;
                break;
            }
        }
        if (downloaded)
            return;

        // Any earlier success or failure notice is removed before a new run starts, so a stale
        // retry action is not left showing.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id);

        // The whole requested list is recorded as in progress; the last item's completion or a
        // failure resets it to empty.
        audioStorage.setDownloadingIds(ids);
        // This one builder is shared by every id's callback, so the progress notification is
        // rewritten in place as each pack proceeds.
        NotificationCompat.Builder notificationBuilder = notificationFactory.createNotificationBuilder(NotificationHelper.NotificationChannelType.AUDIO_DOWNLOAD);
        String[] idsArray = TextUtils.split(ids, ",");
        // This catches lists whose missing ids all lack a config value. The early check above only
        // tests the downloaded flag.
        final int lastDownloadIndex = findLastDownloadIndex(idsArray);
        if (lastDownloadIndex < 0) {
            audioStorage.setDownloadingIds("");
            return;
        }
        for (int i = 0; i < idsArray.length; i++) {
            String id = idsArray[i];
            if (audioStorage.isDownloaded(id))
                continue;

            // The text item carries this id's remote config value. An id with an empty value is
            // skipped just below, matching findLastDownloadIndex.
            List<DownloadTask.DownloadItem> downloadItems = Arrays.asList(
                    new DownloadTask.AudioItem(categoryService.getAudio(WordTextUtils.getEmptyString().toLowerCase(), id).request()),
                    new DownloadTask.TextItem(remoteConfig.getString(id, ""))
            );
            if (TextUtils.isEmpty(remoteConfig.getString(id, ""))) {
                continue;
            }
            // These copies let the anonymous callback keep this iteration's id and index.
            final String lastId = id;
            final int lastIndex = i;
            DownloadTask.Callback listener = new DownloadTask.Callback() {
                // These fields are reused for both phases. onUnzipStarted overwrites totalBytes
                // and resets lastPercent.
                long totalBytes;
                int lastPercent;

                String formattedTotal;
                String audioPath;

                @Override
                public void onDownloadStarted(long totalBytes) {
                    lastPercent = 0;
                    this.totalBytes = totalBytes;
                    formattedTotal = Formatter.formatShortFileSize(AudioDownloadService.this, totalBytes);
                    audioPath = AudioDownloadService.this.settingsStorage.getNativeLanguage().getCategoryName(AudioDownloadService.this.categoryRepository.findCategory(lastId));
                    notificationBuilder.setContentTitle(audioPath);
                    onDownloadProgress(0);
                }

                @Override
                public void onDownloadProgress(long loaded) {
                    // The multiplication is done in long, so sizes above about 21 MB do not
                    // overflow before the division. For example, 512000 of 2048000 bytes gives 25.
                    // The cap holds the value at 100 if loaded exceeds the total.
                    int percent = Math.min(100, (int) (loaded * 100 / totalBytes));
                    // The notification is rebuilt only when the whole percent changes, at most
                    // about 100 times per phase.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        String loadedFormatted = Formatter.formatShortFileSize(AudioDownloadService.this, loaded);
                        String format = String.format(getString(R.string.category_audio_progress_downloading_format), percent, loadedFormatted, formattedTotal);
                        String progress = getString(R.string.category_audio_progress_downloading) + " " + format;
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(progress);
                        notificationBuilder.setStyle(style);
                        notificationBuilder.setContentText(progress);
                        notificationBuilder.setProgress(100, percent, false);
                        // Calling startForeground again with the same id updates the existing
                        // progress notification and keeps the service in the foreground.
                        startForeground(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_PROGRESS.id, notificationBuilder.build());
                    }
                }

                @Override
                public void onUnzipStarted(long totalBytes) {
                    lastPercent = 0;
                    this.totalBytes = totalBytes;
                    onUnzipProgress(0);
                }

                @Override
                public void onUnzipProgress(long loaded) {
                    int percent = Math.min(100, (int) (loaded * 100 / totalBytes));
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        String format = String.format(getString(R.string.category_audio_progress_unzipping_format), percent);
                        String progress = getString(R.string.category_audio_progress_unzipping) + " " + format;
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(progress);
                        notificationBuilder.setStyle(style);
                        notificationBuilder.setContentText(progress);
                        notificationBuilder.setProgress(100, percent, false);
                        startForeground(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_PROGRESS.id, notificationBuilder.build());
                    }
                }

                @Override
                public void onComplete() {
                    // The pack's clips become the audio of the category's words, where SpeechPlayer
                    // looks for it.
                    audioRepository.saveCategoryAudios(lastId, AudioStorage.getCategoryAudioDir(AudioDownloadService.this, lastId));
                    audioStorage.setDownloaded(lastId, true);
                    // The success notice and the cleanup run only when the last id that is
                    // actually downloaded completes.
                    if (lastIndex == lastDownloadIndex) {
                        // The local builder shadows the shared progress builder, so the success
                        // notice carries no progress bar or style.
                        NotificationCompat.Builder notificationBuilder = AudioDownloadService.this.notificationFactory.createNotificationBuilder(NotificationHelper.NotificationChannelType.AUDIO_DOWNLOAD);
                        notificationBuilder.setContentTitle(getString(R.string.category_audio_msg_success));
                        notificationBuilder.setContentIntent(createMainPendingIntent());
                        notificationManager.notify(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id, notificationBuilder.build());
                        // Passing true removes the progress notification. The result notice uses a
                        // different id, so it stays.
                        stopForeground(true);
                        audioStorage.setDownloadingIds("");
                        downloadListener.onAudioDownloaded();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    NotificationCompat.Builder notificationBuilder = AudioDownloadService.this.notificationFactory.createNotificationBuilder(NotificationHelper.NotificationChannelType.AUDIO_DOWNLOAD);
                    String failureMessage = getString(R.string.category_audio_msg_failure);
                    notificationBuilder.setContentIntent(createMainPendingIntent());
                    notificationBuilder.setContentTitle(getString(R.string.error));
                    notificationBuilder.setContentText(failureMessage);
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(failureMessage);
                    notificationBuilder.setStyle(style);
                    notificationBuilder.setAutoCancel(true);

                    Intent tryAgainIntent = new Intent(AudioDownloadService.this, AudioDownloadService.class);
                    // The retry resends the full original list. Ids that finished before the error
                    // are skipped when that intent is handled.
                    tryAgainIntent.putExtra("ids", TextUtils.join(",", idsArray));
                    // With request code 0 and FLAG_UPDATE_CURRENT, a later failure replaces the
                    // extras of an earlier retry intent.
                    PendingIntent pendingIntent = PendingIntent.getService(AudioDownloadService.this, 0, tryAgainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notificationBuilder.addAction(0, getString(R.string.btn_retry), pendingIntent);
                    notificationManager.notify(NotificationHelper.NotificationId.AUDIO_DOWNLOAD_RESULT.id, notificationBuilder.build());
                    audioStorage.setDownloadingIds("");
                    downloadListener.onAudioDownloadFailed();
                    stopForeground(true);
                }
            };
            // The archive file is named after the id, so "animals" becomes "animals.zip".
            DownloadTask.start(this, downloadItems, id + ".zip", listener);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app is swiped from recents, the ongoing progress notification is taken down.
        stopForeground(true);
        super.onTaskRemoved(rootIntent);
    }
}
