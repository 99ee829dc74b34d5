package ru.prideren.englishwords.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.catalog.WordStatus;
import app.prefs.AppSettings;
import app.settings.options.SortOrder;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.polishwords.R;

/**
 * A built-in category's screen lists its words; "reset progress" makes its learned words new
 * again, a new word's actions mark it known or start learning it, and removing a selected word takes
 * it out of the category.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageCategoryWordsTest {
    @Test
    public void manageOneCategorysWords() throws Exception {
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        AppDatabase database = JobRig.provided("appDatabase");
        WordRepository words = JobRig.provided("wordRepository");
        // A food word is made learned first, so the progress reset has a learned word to turn back
        // into a new one.
        Word bread = database.getWordDao().queryRaw(" WHERE WORD = ?", "chleb").get(0);
        bread.setStatus(WordStatus.LEARNED);
        database.getWordDao().update(bread);

        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.createIntent(RuntimeEnvironment.getApplication(), database.getCategoryDao().load("food")))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.category_words);
        // The category's stored words tell word rows apart from any other rows in the list.
        List<String> foodWords = texts(words.getWordsByTextAsync("food", SortOrder.DEFAULT).blockingGet());
        // The list fills in asynchronously, so the test waits until at least one word row is laid
        // out.
        JobRig.waitFor("the category's words", () -> firstWordRow(list, foodWords) != null);

        activity.onMenuAction("reset_progress");
        // The reset is only carried out once its confirmation dialog is accepted.
        JobRig.confirmLatestDialog();
        // The screen reports broad changes to its caller (result 3) once the reset list is shown.
        JobRig.waitFor("progress reset", () -> Shadows.shadowOf(activity).getResultCode() == 3);
        assertEquals(WordStatus.NEW, database.getWordDao().load(bread.getId()).getStatusEnum());

        // A new word's actions: "Mark as already known" makes it known, "Learn" starts memorizing it.
        String known = chooseAction(activity, list, foodWords, R.string.word_dialog_action_mark_already_known);
        JobRig.waitFor("word known", () -> statusOf(words, known) == WordStatus.ALREADY_KNOWN);
        // The known word is left out so that the next action goes to a different row; otherwise
        // the first matching row would be the known word again.
        List<String> others = new ArrayList<>(foodWords);
        others.remove(known);
        String learning = chooseAction(activity, list, others, R.string.word_dialog_action_learn);
        JobRig.waitFor("word in learning", () -> statusOf(words, learning) == WordStatus.NEW_IN_PROGRESS);
        // Starting to learn the second word leaves the first word's status as it was.
        assertEquals(WordStatus.ALREADY_KNOWN, statusOf(words, known));
        // The row is redrawn on the main thread just after the word is saved.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        // The row is looked up again after the redraw, because the earlier row views may have been
        // rebound.
        View row = firstWordRow(list, foodWords);
        String removed = ((TextView) row.findViewById(R.id.item_word_word)).getText().toString().trim();
        row.performLongClick();
        // The delete action is found by its tag and shows only while a word is selected.
        View delete = activity.getWindow().getDecorView().findViewWithTag("delete");
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        JobRig.confirmLatestDialog();
        // The removal counts as done only once the repository no longer lists the word under the
        // category.
        JobRig.waitFor("the word removed", () -> !texts(words.getWordsByTextAsync("food", SortOrder.DEFAULT).blockingGet())
                .contains(removed));
    }

    @Test
    public void upInSelectionModeClearsTheSelection() {
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        AppDatabase database = JobRig.provided("appDatabase");
        WordRepository words = JobRig.provided("wordRepository");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.createIntent(RuntimeEnvironment.getApplication(), database.getCategoryDao().load("food")))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.category_words);
        List<String> foodWords = texts(words.getWordsByTextAsync("food", SortOrder.DEFAULT).blockingGet());
        JobRig.waitFor("the category's words", () -> firstWordRow(list, foodWords) != null);

        // A long press selects a word; up (the close icon while words are selected) clears the
        // selection and the screen stays open.
        firstWordRow(list, foodWords).performLongClick();
        View delete = activity.getWindow().getDecorView().findViewWithTag("delete");
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Up goes through the activity's own handler, which clears the selection instead of
        // finishing while words are selected.
        activity.onSupportNavigateUp();
        assertFalse("screen still open", activity.isFinishing());
        JobRig.waitFor("the selection cleared", () -> delete.getVisibility() != View.VISIBLE);
    }

    /**
     * The texts keep the repository's order, one for each word, duplicates included.
     */
    private static List<String> texts(List<Word> words) {
        List<String> texts = new ArrayList<>();
        for (Word word : words) {
            texts.add(word.getWord());
        }
        return texts;
    }

    /**
     * This gives null when no word in the category has the text, so a waitFor on it simply keeps
     * polling.
     */
    private static WordStatus statusOf(WordRepository words, String text) {
        for (Word word : words.getWordsByTextAsync("food", SortOrder.DEFAULT).blockingGet()) {
            if (word.getWord().equals(text)) {
                return word.getStatusEnum();
            }
        }
        return null;
    }

    /** Taps the first row showing one of the words and picks the action so labelled; gives the row's word. */
    private static String chooseAction(CategoryActivity activity, RecyclerView list, List<String> words, int action) {
        View row = firstWordRow(list, words);
        String word = ((TextView) row.findViewById(R.id.item_word_word)).getText().toString().trim();
        row.performClick();
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The action is matched by its label, not its position, so reordered actions still work;
        // if no label matches, nothing is picked and the word is still returned.
        for (int i = 0; i < actions.getCount(); i++) {
            if (activity.getString(action).equals(actions.getItemAtPosition(i).toString())) {
                actions.performItemClick(null, i, i);
            }
        }
        return word;
    }

    /** The first row on screen that shows one of the category's words. */
    private static View firstWordRow(RecyclerView list, List<String> categoryWords) {
        // Only rows the RecyclerView has laid out are searched, so a word scrolled out of view is
        // not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (String word : categoryWords) {
                TextView shown = JobRig.findText(child, word);
                // The hit is compared with the whole trimmed word, so only a row that shows
                // exactly one of the words counts.
                if (shown != null && shown.getText().toString().trim().equals(word)) {
                    return child;
                }
            }
        }
        return null;
    }
}
