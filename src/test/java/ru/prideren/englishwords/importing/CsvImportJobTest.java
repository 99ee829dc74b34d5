/*
 * Writes a two-line, semicolon-separated file to the cache directory and feeds it through the
 * import menu's file pick, which passes its uri on to CsvImportActivity. The import screen is
 * driven in two stages. The first button builds the preview once the column spinners are set, and
 * a second button then stores the words. Afterwards the category's words are read back from the
 * repository to check the word-to-translation pairs.
 */
package ru.prideren.englishwords.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.JobRig;

/**
 * From a category's import menu the user picks a text file, maps its columns, previews the
 * words (one already stored, one new) and imports them into that category. A phone-sized screen, so
 * the preview list has room below the column spinners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CsvImportJobTest {

    @Test
    public void importWordsFromCsvFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The state onboarding leaves: English is the native language.
        JobRig.<AppSettings>provided("appSettings").setNativeLanguage(Language.ENG);
        // chleb should match a word the app already has, which gives the preview's "Already in
        // your words (1)", while garnek is the new one.
        Category category = JobRig.<CategoryRepository>provided("categoryRepository").createCategory("Imported", "custom").blockingGet();
        File file = new File(context.getCacheDir(), "words.csv");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Semicolons split the columns and newlines split the rows. The trailing newline adds
            // no empty row, as the count of 2 below shows.
            out.write("chleb;bread\ngarnek;pot\n".getBytes(StandardCharsets.UTF_8));
        }

        ImportMenuActivity menu = Robolectric.buildActivity(ImportMenuActivity.class,
            ImportMenuActivity.createIntent(context, category.getId())).setup().get();
        // The menu is expected to ask for content with ACTION_GET_CONTENT, and the test answers
        // with a plain file uri.
        menu.findViewById(ViewIds.import_csv_button).performClick();
        ShadowActivity menuShadow = Shadows.shadowOf(menu);
        Intent pick = menuShadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        menuShadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent importIntent = menuShadow.getNextStartedActivityForResult().intent;
        assertEquals(CsvImportActivity.class.getName(), importIntent.getComponent().getClassName());

        CsvImportActivity activity = Robolectric.buildActivity(CsvImportActivity.class, importIntent).setup().get();
        Button previewButton = activity.findViewById(ViewIds.import_words_btn);
        // The preview button turns on only once the file has been read and its columns are known.
        JobRig.waitFor("the file's columns", previewButton::isEnabled);
        // Column 1 is the word, column 2 the translation.
        Spinner translationSpinner = activity.findViewById(ViewIds.import_word_field_translation);
        // Position 1 is the file's second column. Idling the main looper lets the selection change
        // be handled before the preview is asked for.
        translationSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        previewButton.performClick();
        Button addButton = activity.findViewById(ViewIds.import_words_add_btn);
        JobRig.waitFor("the preview", addButton::isEnabled);
        // The add button counts both rows, the already stored word included.
        assertEquals("Import 2 words", addButton.getText().toString());
        assertNotNull(JobRig.findText(activity.findViewById(ViewIds.import_words_list), "New words (1)"));
        assertNotNull(JobRig.findText(activity.findViewById(ViewIds.import_words_list), "Already in your words (1)"));

        addButton.performClick();
        // The import is done when the activity sets RESULT_OK.
        JobRig.waitFor("the import", () -> Shadows.shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        List<String> stored = new ArrayList<>();
        for (Word word : JobRig.<WordRepository>provided("wordRepository").getWordsByTextAsync(category.getId(), null).blockingGet()) {
            stored.add(word.getWord() + "=" + word.getEng());
        }
        stored.sort(null);
        // Both words now belong to the new category, each with the translation taken from the
        // second column.
        assertEquals("[chleb=bread, garnek=pot]", stored.toString());
    }
}
