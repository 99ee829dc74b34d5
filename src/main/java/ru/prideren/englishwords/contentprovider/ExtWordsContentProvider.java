/*
 * Lets other apps import words tagged with an external source and id, list the words of one
 * source, and mark one word as learned. insert maps the values onto a Word through
 * WordValuesMapper and imports it. query runs SQL whose column list comes from the same mapper.
 * delete marks a word as learned rather than removing rows. onCreate injects the repositories,
 * database and logger that these methods use.
 */
package ru.prideren.englishwords.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.PictureRepository;

import app.catalog.AppDatabase;
import app.di.DaggerComponents;
import app.di.NetworkModule;
import app.ui.CrashLogger;

public class ExtWordsContentProvider extends ContentProvider {
    /**
     * Code 1 matches one path segment, the external source; code 2 matches the source and the
     * source's own id, so a path of quiz/42 gives source quiz and id 42.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("ru.prideren.polishwords.ext_words", "*", 1);
        URI_MATCHER.addURI("ru.prideren.polishwords.ext_words", "*/*", 2);
    }

    @Inject
    WordRepository wordRepository;

    @Inject
    PictureRepository attachmentRepository;

    @Inject
    AppDatabase dataManager;

    @Inject
    CrashLogger errorLogger;

    private Uri buildUri(String extSource, String extSourceId) {

        return Uri.parse("content://" + getContext().getPackageName() + ".ext_words/" + extSource + "/" + extSourceId);

    }

    @Override
    public boolean onCreate() {

        DaggerComponents.builder()
                .networkModule(new NetworkModule(getContext()))
                .build()
                .injectExtWords(this);

        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, String s, String[] as) {
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case 2:
                List<String> pathSegments = uri.getPathSegments();
                // Blocks until the repository reports whether the word with this source and id was
                // marked; only on success is one row reported and observers notified, and
                // otherwise 0 is returned.
                boolean success = wordRepository.markExternalWordLearnedAsync(pathSegments.get(0), pathSegments.get(1)).blockingGet();
                if (success) {
                    getContext().getContentResolver().notifyChange(uri, null);
                    return 1;
                }
        }
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        if (contentValues == null) {
            return null;
        }
        try {
            switch (URI_MATCHER.match(uri)) {
                case 1:
                    final Word word = new Word();
                    // The word's identity is the URI segment plus the id value, and the returned
                    // URI is built from these same two values.
                    word.setExtSource(uri.getPathSegments().get(0));
                    word.setExtSourceId(contentValues.getAsString("id"));
                    WordValuesMapper.fillWordFromValues(word, contentValues);
                    // The word this call returns is the one the picture is attached to; a missing
                    // category_id is passed on as null.
                    Word saved = wordRepository.importWordAsync(word, contentValues.getAsString("category_id"), true).blockingGet();
                    if (contentValues.get("picture_url") instanceof String) {
                        String url = contentValues.getAsString("picture_url");
                        // A picture_url that is empty or not a String attaches nothing.
                        if (!url.isEmpty()) {
                            attachmentRepository.attachPictureAsync(saved, "url", url, null).blockingAwait();
                        }
                    }

                    Uri wordUri = buildUri(word.getExtSource(), word.getExtSourceId());
                    getContext().getContentResolver().notifyChange(wordUri, null);

                    return wordUri;
            }
        } catch (Exception e) {
            // Any failure, including one thrown by the blocking calls above, is recorded and null
            // is returned.
            errorLogger.recordException2(e);
        }
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] as, String s, String[] as1, String s1) {
        switch (URI_MATCHER.match(uri)) {
            case 1: {

                // The source is bound as the ? argument, and the aliases from getWordColumns
                // become the cursor's column names.
                String query = "SELECT " + TextUtils.join(", ", WordValuesMapper.getWordColumns()) + " FROM WORD W WHERE EXT_SOURCE = ?";
                return dataManager.getDaoSession().getDatabase().rawQuery(query, new String[]{uri.getPathSegments().get(0)});
            }
            default:
                return null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
