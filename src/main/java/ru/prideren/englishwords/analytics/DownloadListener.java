package ru.prideren.englishwords.analytics;

/**
 * Told about the results of background downloads and imports (AudioDownloadService,
 * ImportWordsActivity).
 */
public interface DownloadListener {

    /** The audio packs of all requested categories are downloaded. */
    void onAudioDownloaded();

    /** A category's audio pack could not be downloaded. */
    void onAudioDownloadFailed();

    /** A file's words were imported into the category with this id (position in the list shown). */
    void onWordsImported(int position, String categoryId);
}
