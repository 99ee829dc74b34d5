package lib.words.core.storage;

import android.content.Context;

import java.io.File;

import app.prefs.PrefsStore;

/**
 * Which categories' audio packs are on the device, and which ones a download is working on. The
 * packs themselves are unpacked by DownloadTask into files/category_audio/&lt;category id&gt;/.
 */
public class AudioStorage extends PrefsStore {

    public AudioStorage(Context context) {
        super(context);
    }

    /** The folder of a category's unpacked audio pack. */
    public static File getCategoryAudioDir(Context context, String categoryId) {
        // Only builds the path; the folders are not created here and may not exist yet.
        return new File(new File(context.getFilesDir(), "category_audio"), categoryId);
    }

    public boolean isDownloaded(String categoryId) {
        // A category never marked reads as false; the id is part of the key, so each category
        // keeps its own flag.
        return getBoolean2("category_audio_downloaded_" + categoryId, false);
    }

    public void setDownloaded(String categoryId, boolean downloaded) {
        putBoolean2("category_audio_downloaded_" + categoryId, downloaded);
    }

    /** The comma-separated category ids of the download in progress; "" when none runs. */
    public void setDownloadingIds(String ids) {
        // Null is stored as "", the same value as no download running.
        putString2("category_audio_downloading_ids", ids == null ? "" : ids);
    }

}
