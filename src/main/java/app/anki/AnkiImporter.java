/*
 * Reads a zipped collection export in two phases run through RxJava Completables. unpackTask
 * extracts it into a temp folder under the database directory and opens the SQLite collection. It
 * then builds a NoteModel summary for each model, with up to two sample notes. importTask turns
 * each note of the mapped models into a Word through a FieldMapping and attaches a picture and any
 * audio. Both phases share the open database, modelsById, mediaNames and noteModels, so unpack
 * must run first and on the same instance. cleanupTask deletes temp files, closes the database and
 * clears the models; unpack also calls close itself before each exception it throws.
 */
package app.anki;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.StringIds;
import app.ui.LinkUtils;
import app.ui.WordPictureLoader;
import app.ui.ZipExtractor;

import ru.prideren.data.entities.db.AudioEntity;

import util.IdGenerator;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordDataSource;

import study.ImageRequest;
import io.reactivex.Completable;

public class AnkiImporter {

    /**
     * Summary of one note type built during unpack. It records which fields ever held text, an
     * image tag or a sound tag across all notes, how many notes use the model, and up to two
     * sample notes. readNote uses the three field lists to decide what to extract.
     */
    public static class NoteModel {
        final List<NoteRecord> notes = new ArrayList<NoteRecord>();
        final List<String> fieldsWithText = new ArrayList<String>();
        final List<String> imageFields = new ArrayList<String>();
        final List<String> audioFields = new ArrayList<String>();
        final String modelName;

        /**
         * Number of notes in the collection that use this model; models left at zero are dropped
         * at the end of unpack.
         */
        int attempts;

        public NoteModel(String modelName) {
            this.modelName = modelName;
        }

        public List<String> getAudioFields() {
            return audioFields;
        }

        public String getModelName() {
            return modelName;
        }

        public int getAttempts() {
            return attempts;
        }

        public List<String> getImageFields() {
            return imageFields;
        }

        public List<NoteRecord> getNotes() {
            return notes;
        }
    }
    public static class FieldDefinition {
        @SerializedName("name")
        public String name;
    }

    /**
     * Gson shape of one entry of the col.models JSON. Only the name and the ordered flds list are
     * read, and their order matches the separator-split note values.
     */
    public static class ModelDefinition {
        @SerializedName("name")
        public String name;
        @SerializedName("flds")
        public List<FieldDefinition> fields;
    }

    /**
     * One note reduced to plain text per text field, the first resolvable image file per image
     * field, and every resolvable sound file per audio field. The guid becomes the Word's external
     * id.
     */
    public static class NoteRecord {
        public final Map<String, String> fieldTexts;
        public final Map<String, Uri> imageUris;
        public final Map<String, List<Uri>> audioUris;
        public final String guid;

        public NoteRecord(Map<String, String> fieldTexts, Map<String, Uri> imageUris, Map<String, List<Uri>> audioUris, String guid) {
            this.fieldTexts = fieldTexts;
            this.imageUris = imageUris;
            this.audioUris = audioUris;
            this.guid = guid;
        }
    }

    /**
     * The choice made for one model: the text mapper, plus the names of the fields to take a
     * picture and audio from. Either field name may be null to skip that media.
     */
    public static class FieldMapping {
        public final AnkiFieldMapper mapper;
        public final String imageField;
        public final String audioField;

        public FieldMapping(AnkiFieldMapper ankiWordMapper, String imageField, String audioField) {
            this.imageField = imageField;
            this.audioField = audioField;
            this.mapper = ankiWordMapper;
        }
    }

    /**
     * Group 1 captures the src value, e.g. <img src="a.jpg" alt=x> gives a.jpg, which is then
     * looked up in mediaNames.
     */
    private static final Pattern imagePattern = Pattern.compile("<img\\s+src\\s*=\\s*\"([^\"]*?)\"[^>]*?>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 captures the file name inside the brackets, e.g. [sound:b.mp3] gives b.mp3.
     */
    private static final Pattern soundPattern = Pattern.compile("\\[sound:([^\\]]+)\\]", Pattern.CASE_INSENSITIVE);
    String tempDir;
    String databaseDir;
    private final Context context;
    private final AppSettings settings;
    private final WordRepository wordRepository;
    private final PictureRepository mediaRepository;
    private final WordPictureLoader imageFetcher;
    private final WordAudioRepository audioRepository;
    private final WordDataSource importRepository;
    /**
     * Keyed by the model id as decimal text, the same form as the keys of modelsById and of the
     * FieldMapping map passed to import.
     */
    private Map<String, NoteModel> noteModels = new HashMap<String, NoteModel>();

    /**
     * Reverse of the archive's media JSON: it maps an original file name to the entry name its
     * bytes are stored under in tempDir.
     */
    private Map<String, String> mediaNames;
    SQLiteDatabase database;
    AnkiImporter.CollectionDbHelper collectionHelper;
    private List<File> tempFiles;
    private Map<String, ModelDefinition> modelsById;

    AnkiImporter(Context context, AppSettings settings, WordRepository wordRepository,
                 PictureRepository mediaRepository, WordPictureLoader imageFetcher, WordAudioRepository audioRepository,
                 WordDataSource importRepository) {
        this.context = context;
        this.settings = settings;
        this.wordRepository = wordRepository;
        this.mediaRepository = mediaRepository;
        this.imageFetcher = imageFetcher;
        this.audioRepository = audioRepository;
        this.importRepository = importRepository;
        // Only the parent folder of the database path is kept, so a moved collection file can
        // later be opened by name through SQLiteOpenHelper.
        this.databaseDir = context.getDatabasePath("whatever").getParent();
        this.tempDir = databaseDir + "/anki_tmp";
    }

    /**
     * Each step is guarded by a null check and resets its field, so calling this after a partial
     * unpack or more than once does nothing extra.
     */
    private void close() {
        if (this.tempFiles != null) {
            for (File file : this.tempFiles) {
                deleteRecursively(file);
            }
            this.tempFiles = null;
        }
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        if (this.collectionHelper != null) {
            this.collectionHelper.close();
            this.collectionHelper = null;
        }
        noteModels.clear();
    }

    /**
     * Children are deleted before their directory because File.delete does not remove a non-empty
     * directory; failed deletes are ignored.
     */
    private void deleteRecursively(File file) {
        if (!file.exists())
            return;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteRecursively(f);
            }
        }
        file.delete();
    }

    /**
     * Walks every note again in sfld order, blocking on each repository call. It skips notes whose
     * model has no FieldMapping or no NoteModel, and notes whose mapped word or translation is
     * empty. Each remaining word is saved, and the saved Word then gets its picture and audio. The
     * raw map holds FieldMapping values keyed by model id text.
     */
    private void importNotes(Map map, String categoryName) throws Throwable {
        Long regionId = settings.getRegion().getId();
        Language nativeLanguage = settings.getNativeLanguage();
        Cursor cursor = database.rawQuery("SELECT guid, mid, flds FROM notes ORDER BY sfld", null);
        while(cursor.moveToNext()) {
            String modelId = Long.toString(cursor.getLong(1));
            // Long.toString gives the same decimal key form used when the mapping map was built
            // from getNoteModels keys.
            FieldMapping mapping = (FieldMapping) map.get(modelId);
            if (mapping == null)
                continue;
            NoteRecord noteRecord = readNote(cursor);
            if (noteRecord == null)
                continue;
            Word word = mapping.mapper.toWord(noteRecord, nativeLanguage);
            if (TextUtils.isEmpty(word.getWord()) || TextUtils.isEmpty(nativeLanguage.getWord(word)))
                continue;
            // Media below is attached to the Word the repository returns; its getId is what the
            // audio link uses.
            Word word2 = wordRepository.importWordAsync(word, categoryName, false).blockingGet();
            String imageField = mapping.imageField;
            String pictureId;
            if (imageField != null) {
                Uri imageUri = noteRecord.imageUris.get(imageField);
                if (imageUri != null) {
                    ImageRequest request = new ImageRequest("user", imageUri.toString(), null);
                    Bitmap bitmap = null;
                    try {
                        bitmap = imageFetcher.fetchBitmapAsync(request).blockingGet();
                        bitmap = LinkUtils.scaleBitmap(bitmap);
                        // The picture id comes from the scaled bitmap. Any failure while loading,
                        // scaling or hashing leaves it null, so the word gets no picture, but the
                        // import goes on.
                        pictureId = IdGenerator.fromBitmap(bitmap);
                    } catch (Exception e) {
                        pictureId = null;
                    }
                    if (pictureId != null) {
                        mediaRepository.attachPictureAsync(word2, request.getType(), pictureId, bitmap).blockingAwait();
                    }
                }
            }

            String audioField = mapping.audioField;
            if (audioField != null) {
                List<Uri> audioUris = noteRecord.audioUris.get(audioField);
                if (audioUris != null && !audioUris.isEmpty()) {
                    List<AudioEntity> audioList = new ArrayList<AudioEntity>(audioUris.size());
                    for (Uri audioUri : audioUris) {
                        // Each file is read fully into memory in 1024-byte chunks; a read of 0 or
                        // -1 ends the loop.
                        try (InputStream inputStream = context.getContentResolver().openInputStream(audioUri);
                             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                            byte[] bytes = new byte[1024];
                            while (true) {
                                int read = inputStream.read(bytes);
                                if (read <= 0) {
                                    break;
                                }
                                buffer.write(bytes, 0, read);
                            }
                            byte[] audioBytes = buffer.toByteArray();
                            // A null id skips that clip. An unreadable file is skipped by the
                            // catch below, so one bad file does not stop the rest.
                            String audioId = IdGenerator.generate(audioBytes);
                            if (audioId != null) {
                                AudioEntity audio = audioRepository.saveAudio(audioId, audioBytes, null);
                                audioList.add(audio);
                            }
                        } catch (IOException e) {
                            // audio files that cannot be read are skipped
                        }
                    }
                    if (!audioList.isEmpty()) {
                        // Audio links are written once per word with all saved clips, and only
                        // when at least one was saved.
                        audioRepository.updateWordAudios(word2.getId(), null, audioList);
                    }
                }
            }
        }
        cursor.close();
        // Runs once after all notes, with the region and native language read at the start.
        importRepository.updateCategoryProgress(categoryName, regionId, nativeLanguage);
    }

    /**
     * Extracts the archive into tempDir and rejects the collection.anki21b format. It moves the
     * collection database into the app's database folder so SQLiteOpenHelper can open it by name.
     * It then scans all notes twice: first to classify each field of each model as text, image or
     * audio, then to count notes per model and read samples. Every moved or created file is
     * recorded in tempFiles for close.
     */
    private void unpackCollection(Uri uri) throws Exception {
        tempFiles = new ArrayList<File>();
        File directory = new File(tempDir);
        directory.mkdirs();
        // The directory is registered before extraction so a later close removes whatever was
        // unpacked, even if a following step fails.
        tempFiles.add(directory);
        ZipExtractor.unzip(tempDir, uri, null, context);
        File ankiFile = new File(this.tempDir, "collection.anki21b");
        if (ankiFile.exists()) {
            close();

            throw new Exception("Please export the file with \"Support older Anki versions\" if you use the latest version of Anki.");
        }
        // The media JSON maps stored entry names to original names. It is inverted below so names
        // from img src and sound tags can be looked up.
        Map<String,String> mediaFileNames = (Map)new Gson().fromJson(
                new JsonReader(new FileReader(new File(this.tempDir, "media"))),
                new MediaMapTypeToken(this).getType());
        this.mediaNames = new HashMap<String, String>();
         for(Map.Entry<String,String> entry : mediaFileNames.entrySet()) {
            this.mediaNames.put(entry.getValue(), entry.getKey());
         }

        File anki2File = new File(this.tempDir, "collection.anki2");
        File databaseFile;
        File ankiNew = new File(this.tempDir, "collection.anki21");
        // collection.anki21 takes precedence over collection.anki2 when the archive holds both.
        if (ankiNew.exists()){
            databaseFile = new File(this.databaseDir, "collection.anki21");
            ankiNew.renameTo(databaseFile);
            tempFiles.add(databaseFile);
            collectionHelper = new CollectionDbHelper(context, "collection.anki21");

        } else if (anki2File.exists()) {
            databaseFile = new File(this.databaseDir, "collection.anki2");
            anki2File.renameTo(databaseFile);
            tempFiles.add(databaseFile);
            collectionHelper = new CollectionDbHelper(context, "collection.anki2");
        } else {
            close();
            throw new Exception(context.getString(StringIds.import_words_error_message_no_words));
        }    

        this.database = this.collectionHelper.getReadableDatabase();
        // The col table's first row has a models column holding a JSON object of model id to
        // definition.
        Cursor cursor = this.database.rawQuery("SELECT models FROM col LIMIT 1", null);
        cursor.moveToNext();
        String modelsStr = cursor.getString(0);
        this.modelsById = (Map)new Gson().fromJson(
                modelsStr,
                new ModelMapTypeToken(this).getType());
        cursor.close();

        noteModels.clear();
        // Every model starts with a NoteModel; ones that no note uses are removed after counting.
        for(String modelId: modelsById.keySet()){
            String modelName = modelsById.get(modelId).name;
            noteModels.put(modelId, new NoteModel(modelName));
        }
        Cursor notesCursor = database.rawQuery("SELECT guid, mid, flds FROM notes ORDER BY sfld", null);
        while(notesCursor.moveToNext()) {
            Long modelId = notesCursor.getLong(1);
            // Anki separates the fields of a note with the unit separator character
            String[] noteFields = TextUtils.split(notesCursor.getString(2), Character.toString('\037'));
            ModelDefinition modelDef = modelsById.get(modelId.toString());
            NoteModel noteModel = noteModels.get(modelId.toString());
            if (noteModel==null || modelDef==null) {
                continue;
            }
            // Value i of a note pairs with field i of its model definition, so field names come
            // from the definition's order.
            for(int iField = 0; iField< noteFields.length; ++iField) {
                String fieldName = modelDef.fields.get(iField).name;
                String noteField = noteFields[iField];
                // A field is marked image or audio once any note of the model has such a tag in
                // it. It is marked text once any note has non-blank content after tags are
                // removed. One field can be in all three lists.
                if (!noteModel.imageFields.contains(fieldName)) {
                    Matcher matcher = imagePattern.matcher(noteField);
                    if (matcher.find()) {
                        noteModel.imageFields.add(fieldName);
                    }
                }
                if (!noteModel.audioFields.contains(fieldName)) {
                    Matcher matcher = soundPattern.matcher(noteField);
                    if (matcher.find()) {
                        noteModel.audioFields.add(fieldName);
                    }
                }
                if (!noteModel.fieldsWithText.contains(fieldName)) {
                    // e.g. <img src="a.jpg"> [sound:b.mp3] leaves only a space, which trims to
                    // empty, so this note does not mark the field as text.
                    String filteredField = noteField.
                            replaceAll(imagePattern.toString(), "").
                            replaceAll(soundPattern.toString(), "");
                    if (!filteredField.trim().isEmpty()) {
                        noteModel.fieldsWithText.add(fieldName);
                    }
                }
            }
        }
        // Rewinds the same cursor for a second pass. readNote needs the field lists that the first
        // pass has just completed.
        notesCursor.moveToPosition(-1);
        while(notesCursor.moveToNext()) {
            Long modelId = notesCursor.getLong(1);
            NoteModel noteModel = noteModels.get(modelId.toString());
            if (noteModel==null) {
                continue;
            }

            // counts every note of the model, but keeps only the first two as samples
            noteModel.attempts++;
            if (noteModel.attempts<3) {
                // The samples go through the same readNote as the import, so they show the same
                // text, image and audio split the import will use.
                NoteRecord note = readNote(notesCursor);
                if (note != null) {
                    noteModel.notes.add(note);
                }
            }
        }

        notesCursor.close();
        // Keeps only models with at least one note. If none remain, unpack releases its resources
        // and fails with the no-words message.
        Map<String, NoteModel> noteModels2 = new HashMap<String, NoteModel>();
        for(Map.Entry<String, NoteModel> entry: noteModels.entrySet()) {
            if (entry.getValue().attempts>0) {
                noteModels2.put(entry.getKey(), entry.getValue());
            }
        }
        noteModels = noteModels2;
        if (noteModels2.size()==0) {
            close();

            throw new Exception(context.getString(StringIds.import_words_error_message_no_words));
        }

    }


    /**
     * Reads the cursor's current row, which must have guid, mid and flds in columns 0 to 2. Text
     * fields get tags replaced by spaces, whitespace runs collapsed and HTML turned into text.
     * e.g. cat <img src="c.png"> <b>kot</b> becomes cat <b>kot</b> after collapsing, then cat kot.
     * Returns null when the model or its definition is unknown.
     */
    private NoteRecord readNote(Cursor notesCursor) {
        String guid = notesCursor.getString(0);
        String modelId = String.valueOf(notesCursor.getLong(1));
        String[] noteFields = TextUtils.split(notesCursor.getString(2), Character.toString('\037'));
        ModelDefinition modelDef = this.modelsById.get(modelId);
        NoteModel noteModel = noteModels.get(modelId);
        if (noteModel==null || modelDef==null) {
            return null;
        }
        Map<String, String> fieldTexts = new HashMap<String, String>();
        Map<String, Uri> pictures = new HashMap<String, Uri>();
        Map<String, List<Uri>> audios = new HashMap<String, List<Uri>>();

        for(int iField = 0; iField< noteFields.length; ++iField) {
            String fieldName = modelDef.fields.get(iField).name;
            String noteField = noteFields[iField];
            if (noteModel.fieldsWithText.contains(fieldName)) {
                String text = noteField.
                        replaceAll(imagePattern.toString(), " ").
                        replaceAll(soundPattern.toString(), " ").
                        replaceAll("\\s{2,}", " ").trim();
                fieldTexts.put(fieldName, htmlToText(text).trim());
            }
            if (noteModel.imageFields.contains(fieldName)) {
                Matcher matcher = imagePattern.matcher(noteField);
                if (matcher.find()) {
                    // Only the first img tag counts; its src is mapped back to the stored entry
                    // name and kept only if mediaFile resolves it.
                    String imageName = mediaNames.get(matcher.toMatchResult().group(1));
                    File imageFile = imageName != null ? mediaFile(imageName) : null;
                    if (imageFile != null)
                        pictures.put(fieldName, Uri.fromFile(imageFile));
                }
            }
            if (noteModel.audioFields.contains(fieldName)) {
                Matcher matcher = soundPattern.matcher(noteField);
                List<Uri> audioList = new ArrayList<Uri>();
                // Every sound tag is collected in order. Names missing from mediaNames or
                // resolving outside tempDir are dropped, and an empty list leaves the field out of
                // the map.
                while (matcher.find()) {
                    String soundName = mediaNames.get(matcher.toMatchResult().group(1));
                    File soundFile = soundName != null ? mediaFile(soundName) : null;
                    if (soundFile != null) {
                        audioList.add(Uri.fromFile(soundFile));
                    }
                }
                if (!audioList.isEmpty()) {
                    audios.put(fieldName, audioList);
                }
            }
        }
        return new NoteRecord(fieldTexts, pictures, audios, guid);
    }

    /**
     * Flag 0 is HtmlCompat's legacy mode; toString keeps only the text and drops the markup.
     */
    private String htmlToText(String text) {
        return  HtmlCompat.fromHtml(text, 0).toString();
    }

    /**
     * Returns the file only if its canonical path lies strictly inside tempDir, e.g. 5 gives
     * tempDir/5 while ../x gives null. It also returns null when canonical paths cannot be
     * resolved. Existence is not checked.
     */
    private File mediaFile(String name) {
        File base = new File(this.tempDir);
        File file = new File(base, name);
        try {
            String basePath = base.getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Opens a database file in the app's database folder by name at version 1. onCreate and
     * onUpgrade do nothing, so the moved file is used as it is.
     */
    private static class CollectionDbHelper extends SQLiteOpenHelper {
        public CollectionDbHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }


    /**
     * Each task method returns a Completable that runs its step when subscribed, not when the
     * method is called.
     */
    public Completable cleanupTask() {
        return Completable.fromAction(new CleanupTask(this));
    }
    public static void closeSafely(AnkiImporter ankiImporter) {
        ankiImporter.close();
    }

    public Map<String, NoteModel> getNoteModels() {
        return noteModels;
    }

    public Completable importTask(String categoryName, Map<String, FieldMapping> map) {
        return Completable.fromAction(new ImportTask(this, map, categoryName));
    }
    /**
     * The Throwable reaches the Completable's subscriber as it is, including checked exceptions
     * such as those thrown by unpack.
     */
    public static void importNotesSafely(AnkiImporter ankiImporter, Map map, String str) {
        try {
            ankiImporter.importNotes(map, str);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    public Completable unpackTask(Uri uri) {
        return Completable.fromAction(new UnpackTask(this, uri));
    }
    public static void unpackSafely(AnkiImporter ankiImporter, Uri uri) {
        try {
            ankiImporter.unpackCollection(uri);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause. The
     * declared RuntimeException is never returned; it only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }
}
