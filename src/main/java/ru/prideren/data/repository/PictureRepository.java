/*
 * Stores and serves word pictures: it counts stored picture rows, loads a picture's bytes, and
 * attaches or detaches pictures on Word rows. Loading returns cached content from the database, or
 * downloads it once (OkHttp for "url" sources, WordService for other sources except "user") and
 * writes it back into the picture row. Removal of no-longer-referenced pictures is delegated to
 * WordDataSource. After new content is stored, a new picture row is inserted or a picture is
 * detached, the count of attached pictures is recomputed and saved in MiscPrefs. Rx wrappers and
 * static bridges expose the private work to other classes.
 */
package ru.prideren.data.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.catalog.AppDatabase;
import app.catalog.WordStatus;
import ru.prideren.data.entities.db.Picture;
import app.prefs.MiscPrefs;
import ru.prideren.data.api.word.WordService;
import ru.prideren.data.entities.db.Word;
import app.ui.LinkUtils;
import io.reactivex.Completable;
import io.reactivex.Single;

public class PictureRepository {

    private final AppDatabase database;
    private final WordService wordService;
    /**
     * Used here only for removing pictures through deleteOrphanPictures.
     */
    private final WordDataSource pictureStore;
    /**
     * Receives the recomputed count of attached pictures that have content.
     */
    private final MiscPrefs progress;

    public PictureRepository(AppDatabase database,
                             WordService wordService,
                             MiscPrefs settings,
                             WordDataSource pictureStore) {
        this.database = database;
        this.wordService = wordService;
        this.pictureStore = pictureStore;
        this.progress = settings;
    }

    /**
     * Does nothing for a word without a picture; otherwise asks WordDataSource to clean up orphan
     * pictures for this single word, so the removal rule lives there.
     */
    private void deletePictureOf(Word word) {
        if (word.getPictureId() == null) {
            return;
        }

        pictureStore.deleteOrphanPictures(Collections.singletonList(word));
    }

    /**
     * With onlyAttached false, counts every picture row holding content; with true, counts joined
     * word-picture rows whose picture has content and whose word is in one of three learning
     * statuses.
     */
    private int countPictureRows(boolean onlyAttached) {

        if (!onlyAttached) {
            String query = "SELECT COUNT(ID) FROM PICTURE WHERE CONTENT IS NOT NULL";
            return WordDataSource.queryCount(database.getOpenHelper().getReadableDatabase(), query);
        }

        // COUNT(*) over the join counts one row per word, so a picture shared by two qualifying
        // words counts twice; the statuses are inserted by their string form, comma separated,
        // inside IN (...).
        String query = "SELECT COUNT(*) FROM PICTURE P " +
                "INNER JOIN WORD W ON W.PICTURE_ID = P.ID " +
                "WHERE P.CONTENT IS NOT NULL AND W.STATUS IN (" +
                TextUtils.join(",", Arrays.asList(WordStatus.NEW_IN_PROGRESS, WordStatus.LEARNED, WordStatus.COMPLETELY_LEARNED))
                + ")";

        return WordDataSource.queryCount(database.getOpenHelper().getReadableDatabase(), query);
    }

    /**
     * Static bridges let the callable and action classes reach the private methods.
     */
    public static Integer countPictures(PictureRepository repository, boolean onlyAttached) {
        // Runs the query synchronously on the caller's thread and boxes the int result.
        return repository.countPictureRows(onlyAttached);
    }

    /**
     * Detaches the word's picture through removePictureInternal; any checked exception from that
     * work escapes unchanged through sneakyThrow instead of being wrapped.
     */
    public static void updatePicture(PictureRepository repository, Word word) {
        try {
            repository.removePictureInternal(word);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts this, while
        // at run time the cast is erased and the same exception object is thrown; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public Single<Integer> countPicturesAsync(boolean onlyAttached) {
        // The query runs anew on each subscription, on whatever scheduler the subscriber uses.
        return Single.fromCallable(() -> countPictureRows(onlyAttached));
    }

    /**
     * Returns the picture's bytes, preferring cached content. Returns null when the picture row is
     * missing, when the source is "user", or when any exception occurs during download, decoding
     * or saving.
     */
    public ByteBuffer loadPicture(Word word) {

        Picture pic = database.pictureDao().findById(word.getPictureId());

        if (pic == null) {
            return null;
        }

        if (pic.getContent() != null) {
            return ByteBuffer.wrap(pic.getContent());
        }

        try {
            byte[] content = null;

            // For a "url" source, sourceId is the address fetched; the bytes are decoded, scaled
            // and re-encoded as PNG before storing, and PNG ignores the quality value of 100.
            if (pic.getSource().equals("url")) {
                Request request = new Request.Builder()
                        .url(pic.getSourceId())
                        .build();

                // execute() blocks until the response arrives, so this must not run on the Android
                // main thread.
                byte[] responseBody = new OkHttpClient()
                        .newCall(request)
                        .execute()
                        .body()
                        .bytes();
                // decodeByteArray returns null for bytes it cannot decode; any exception that
                // follows is caught below and turns into a null result.
                Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);

                bitmap = LinkUtils.scaleBitmap(bitmap);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                content = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();

            } else {
                // Other non-user sources are fetched through WordService by source and sourceId; a
                // "user" source leaves content null and the method returns null.
                if (!pic.getSource().equals("user")) {
                    content = wordService
                            .getPicture(pic.getSource(), pic.getSourceId())
                            .execute()
                            .body()
                            .bytes();
                }
            }

            if (content != null) {
                // Writing the bytes back means later calls return them without a download, and the
                // attached count is refreshed because this row now has content.
                pic.setContent(content);
                database.pictureDao().update(pic);
                progress.setDownloadedPicturesCount(countPictureRows(true));
                return ByteBuffer.wrap(content);
            } else {
                return null;
            }

        } catch (Exception ex) {
            // Network errors, a missing body and decode failures are all printed and reported as
            // null rather than thrown.
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Cleanup runs while the word still references its picture; then the reference is cleared and
     * saved, and the attached count is recomputed after the word update so it reflects the change.
     */
    private void removePictureInternal(Word word) throws Exception {
        if (word.getPictureId() == null) {
            return;
        }

        deletePictureOf(word);
        word.setPictureId(null);
        database.wordDao().update(word);
        progress.setDownloadedPicturesCount(countPictureRows(true));
    }

    public Completable removePictureAsync(Word word) {
        // Nothing runs until subscription, and exceptions from the action reach the subscriber's
        // onError.
        return Completable.fromAction(() -> removePictureInternal(word));
    }

    /**
     * Replaces the word's picture: the old one goes through orphan cleanup, then a stored picture
     * with the same source and sourceId is reused, or else the bitmap is stored as a new PNG row.
     * With no match and a null bitmap, the word ends up with no picture.
     */
    private void attachPictureInternal(Word word, String source, String sourceId, Bitmap bitmap) throws Exception {
        deletePictureOf(word);


        // The placeholders are bound to source and sourceId in order; LIMIT 1 means only the first
        // match is used.
        List<Picture> existing = database.pictureDao().findWhere(" WHERE SOURCE = ? AND SOURCE_ID = ? LIMIT 1", source, sourceId);

        Long pictureId;

        if (existing.isEmpty()) {
            if (bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] content = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                Picture picture = new Picture(null, source, sourceId, content, true);
                // The id returned by the insert becomes the word's pictureId.
                pictureId = database.pictureDao().insert(picture);
                // Only the insert branch refreshes the stored attached count.
                progress.setDownloadedPicturesCount(countPictureRows(true));
            } else {
                pictureId = null;
            }
        } else {
            pictureId = existing.get(0).getId();
        }

        // The word is saved even when pictureId is null, which detaches it.
        word.setPictureId(pictureId);
        database.wordDao().update(word);
    }

    public Completable attachPictureAsync(final Word word, final String source, final String sourceId, final Bitmap bitmap) {
        // Deferred like removePictureAsync; bitmap may be null when only an existing stored
        // picture should be reused.
        return Completable.fromAction(() -> attachPictureInternal(word, source, sourceId, bitmap));
    }
}
