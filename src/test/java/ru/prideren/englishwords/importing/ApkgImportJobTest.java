/*
 * Builds an Anki package in the cache directory, then walks the import the way a user would. The
 * import menu's file pick is answered with the package's uri, which makes the menu start
 * ApkgImportActivity. That activity is launched by hand, its single note-model row gets its two
 * spinners set, and the import runs. The stored words and the audio row are then read back through
 * the repositories and the database. A second test feeds in a zip that holds only a media map and
 * checks the text of the error dialog. Both tests first set English as the native language.
 */
package ru.prideren.englishwords.importing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.importing.ui.FieldSpinnerAdapter;
import app.prefs.AppSettings;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordAudioDao;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.JobRig;

/**
 * From a category's import menu the user picks an Anki package (one note model with the
 * fields Front, Back and Sound), maps Front to the word and Back to the translation, and imports:
 * the notes become words of the category, with the note's sound as the word's audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ApkgImportJobTest {

    @Test
    public void importAnkiDeck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The state onboarding leaves: English is the native language.
        JobRig.<AppSettings>provided("appSettings").setNativeLanguage(Language.ENG);
        // Each test gets a fresh custom category. Its id is passed to the activities and later
        // used to read back what was imported.
        Category category = JobRig.<CategoryRepository>provided("categoryRepository").createCategory("Anki", "custom").blockingGet();
        File apkg = writeApkg(context);

        // The menu is built for that category, so whatever it starts carries the same category id.
        ImportMenuActivity menu = Robolectric.buildActivity(ImportMenuActivity.class,
            ImportMenuActivity.createIntent(context, category.getId())).setup().get();
        menu.findViewById(ViewIds.import_apkg_file).performClick();
        ShadowActivity menuShadow = Shadows.shadowOf(menu);
        // The menu asks for a file for a result. The test takes that intent and answers it with a
        // file uri, as a document picker would.
        Intent pick = menuShadow.getNextStartedActivityForResult().intent;
        menuShadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(apkg)));
        // Getting the result makes the menu start the import screen for a result of its own.
        // Robolectric only records started intents, so the intent is built into an activity by
        // hand below.
        Intent importIntent = menuShadow.getNextStartedActivityForResult().intent;
        assertEquals(ApkgImportActivity.class.getName(), importIntent.getComponent().getClassName());

        ApkgImportActivity activity = Robolectric.buildActivity(ApkgImportActivity.class, importIntent).setup().get();
        RecyclerView models = activity.findViewById(ViewIds.apkg_import_recycler_view);
        // The package declares one note model, so exactly one row is expected once reading the
        // package has finished.
        JobRig.waitFor("the deck's note model", () -> models.getChildCount() == 1);
        View model = models.getChildAt(0);
        // select looks the field up by name in the spinner's adapter, so the test does not depend
        // on the order in which the fields are listed.
        select(model.findViewById(ViewIds.import_word_field_word), "Front");
        select(model.findViewById(ViewIds.import_word_field_translation), "Back");
        View importButton = activity.findViewById(ViewIds.import_words_btn);
        // Both notes are counted, including the one whose Sound field is empty.
        assertEquals("Import 2 words", JobRig.findText(importButton, "Import").getText().toString());
        importButton.performClick();
        // The import is done when the activity has set RESULT_OK, and that is what this wait polls
        // for.
        JobRig.waitFor("the import", () -> Shadows.shadowOf(activity).getResultCode() == Activity.RESULT_OK);

        List<String> stored = new ArrayList<>();
        Long catId = null;
        // The list is sorted below, so the order in which the repository returns words does not
        // matter.
        for (Word word : JobRig.<WordRepository>provided("wordRepository").getWordsByTextAsync(category.getId(), null).blockingGet()) {
            stored.add(word.getWord() + "=" + word.getEng());
            // kot is the note with a [sound:kot.mp3] field, so its id is kept for the audio
            // lookup.
            if (word.getWord().equals("kot"))
                catId = word.getId();
        }
        stored.sort(null);
        // pies was stored in the package wrapped in bold tags, so the plain "pies" here shows the
        // markup is stripped from the word.
        assertEquals("[kot=cat, pies=dog]", stored.toString());
        AppDatabase database = JobRig.provided("appDatabase");
        // Exactly one audio row for kot: the media entry "0", mapped to kot.mp3, became that
        // word's audio.
        assertEquals(1, database.getWordAudioDao().queryBuilder().where(WordAudioDao.Properties.WordId.eq(catId)).count());
    }

    @Test
    public void packageWithoutCollectionShowsError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JobRig.<AppSettings>provided("appSettings").setNativeLanguage(Language.ENG);
        Category category = JobRig.<CategoryRepository>provided("categoryRepository").createCategory("Anki", "custom").blockingGet();
        // This zip has a media map but no collection.anki2, so there are no notes to read.
        File apkg = new File(context.getCacheDir(), "empty.apkg");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apkg))) {
            zip.putNextEntry(new ZipEntry("media"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // Started directly with the file uri, skipping the import menu.
        Robolectric.buildActivity(ApkgImportActivity.class,
            ApkgImportActivity.createIntent(context, Uri.fromFile(apkg), category.getId())).setup();
        // The dialog appears only after the package has been read, so the test waits for it
        // instead of checking at once.
        JobRig.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(StringIds.import_words_error_message_no_words), message.getText().toString());
    }

    /**
     * Selects the entry whose adapter key equals the field name. It then idles the main looper so
     * the selection is handled before the next step. A name that is not in the adapter fails the
     * test.
     */
    private static void select(Spinner spinner, String field) {
        FieldSpinnerAdapter adapter = (FieldSpinnerAdapter) spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (field.equals(adapter.getKey(i))) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no field " + field);
    }

    /**
     * A package as Anki exports it for older versions: collection.anki2 (the col and notes tables),
     * the media map and one media file.
     */
    private static File writeApkg(Context context) throws Exception {
        // A real SQLite file is written first and then copied whole into the zip as its collection
        // entry.
        File collection = new File(context.getCacheDir(), "collection.anki2");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(collection, null);
        // A minimal schema: col holds the note models as JSON keyed by model id, and notes holds
        // each note's field values.
        db.execSQL("CREATE TABLE col (id INTEGER PRIMARY KEY, models TEXT NOT NULL)");
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, guid TEXT NOT NULL, mid INTEGER NOT NULL, flds TEXT NOT NULL, sfld TEXT NOT NULL)");
        // Model 1500 lists three fields, and their order sets the order of the values in each
        // note's flds.
        db.execSQL("INSERT INTO col (id, models) VALUES (1, ?)", new Object[]{
            "{\"1500\": {\"name\": \"Basic\", \"flds\": [{\"name\": \"Front\"}, {\"name\": \"Back\"}, {\"name\": \"Sound\"}]}}"});
        // Field values are joined by the unit-separator character in the model's field order. mid
        // 1500 ties the note to the model above, and sfld repeats the first field.
        db.execSQL("INSERT INTO notes (guid, mid, flds, sfld) VALUES (?, 1500, ?, ?)",
            new Object[]{"g1", "kot\u001fcat\u001f[sound:kot.mp3]", "kot"});
        // The second note has an empty Sound field and bold tags around its word.
        db.execSQL("INSERT INTO notes (guid, mid, flds, sfld) VALUES (?, 1500, ?, ?)",
            new Object[]{"g2", "<b>pies</b>\u001fdog\u001f", "pies"});
        db.close();

        // The zip entries are written in sequence. putNextEntry closes the previous entry, and
        // try-with-resources finishes the archive.
        File apkg = new File(context.getCacheDir(), "deck.apkg");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apkg))) {
            zip.putNextEntry(new ZipEntry("collection.anki2"));
            zip.write(Files.readAllBytes(collection.toPath()));
            // The media map names the zip entry "0" as kot.mp3, the file that the first note's
            // sound field points to.
            zip.putNextEntry(new ZipEntry("media"));
            zip.write("{\"0\": \"kot.mp3\"}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("0"));
            zip.write(new byte[]{1, 2, 3, 4});
            zip.closeEntry();
        }
        // The loose collection file is removed, leaving only the package in the cache directory.
        collection.delete();
        return apkg;
    }
}
