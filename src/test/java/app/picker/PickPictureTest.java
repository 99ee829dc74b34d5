/*
 * Robolectric end-to-end test of choosing a picture for a new word. It sets English as the native
 * language, creates a custom category, fetches the remote config and waits for pictures_mode. It
 * then fills the word and translation in EditWordActivity, opens the choose_picture dialog,
 * searches, and taps the first result. After saving, it checks the stored Picture's source and
 * source id. Finally it reopens the word for editing and waits until the picture view has a
 * drawable. Each step waits with JobRig.waitFor because the loads finish asynchronously.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Picture;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.widget.EpicTextField;
import ru.prideren.englishwords.widget.WordPictureView;

/**
 * The picture chooser of a new word searches the backend's suggested pictures; the picture
 * chosen there is stored for the word when it is saved, and shown when the word is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class PickPictureTest {
    @Test
    public void pickPictureForWord() {
        AppSettings settings = JobRig.provided("appSettings");
        settings.setNativeLanguage(Language.ENG);
        CategoryRepository categories = JobRig.provided("categoryRepository");
        AppDatabase database = JobRig.provided("appDatabase");
        // The new category's id goes into the add intent, so the new word has a category to belong
        // to.
        Category garden = categories.createCategory("Garden", "nature").blockingGet();
        // Pictures are offered as the backend's remote config says (the splash screen fetches it).
        RemoteConfigStorage remoteConfig = JobRig.provided("remoteConfigStorage");
        remoteConfig.fetchConfig(null);
        // A non-empty pictures_mode marks the config as arrived before the editor is opened.
        JobRig.waitFor("the remote config", () -> !remoteConfig.getString("pictures_mode", "").isEmpty());

        EditWordActivity activity = Robolectric.buildActivity(EditWordActivity.class,
                EditWordActivity.createAddIntent(RuntimeEnvironment.getApplication(), null, garden.getId(), true)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.edit_word_recycler);
        ((EpicTextField) list.findViewById(ViewIds.add_word_edit_word)).getTextField().setText("drzewo");
        ((EpicTextField) list.findViewById(ViewIds.add_word_edit_translation)).getTextField().setText("tree");
        // The picture row appears only after the editor's list is laid out, so the tap waits for
        // it.
        JobRig.waitFor("the picture row", () -> list.findViewById(ViewIds.edit_word_picture) != null);
        // With no picture yet the row shows its "unselected" face, which takes the tap.
        list.findViewById(ViewIds.edit_word_picture).findViewById(ViewIds.unselected_view).performClick();
        JobRig.waitFor("the picture chooser", () -> activity.getSupportFragmentManager().findFragmentByTag("choose_picture") != null);

        PictureSearchDialog dialog = (PictureSearchDialog) activity.getSupportFragmentManager().findFragmentByTag("choose_picture");
        View content = dialog.getDialog().getWindow().getDecorView();
        ((EditText) content.findViewById(ViewIds.search_query_field)).setText("kot");
        RecyclerView pictures = content.findViewById(ViewIds.pictures_recycler);
        // Requires both a bound result and a visible list, so the tap lands on a picture that is
        // actually shown.
        JobRig.waitFor("the suggested pictures", () -> pictures.getChildCount() > 0 && pictures.getVisibility() == View.VISIBLE);
        pictures.getChildAt(0).findViewById(ViewIds.word_card_picture_image_view).performClick();
        // The dialog going away shows the choice was taken before Add is pressed.
        JobRig.waitFor("the chooser closed", () -> activity.getSupportFragmentManager().findFragmentByTag("choose_picture") == null);

        activity.findViewById(ViewIds.add_word_btn_add).performClick();
        // isFinishing turns true once saving ends the activity, so the database read below finds
        // the stored word.
        JobRig.waitFor("the word saved", activity::isFinishing);
        Word saved = database.getWordDao().queryRaw(" WHERE WORD = ?", "drzewo").get(0);
        assertNotNull(saved.getPictureId());
        Picture picture = database.getPictureDao().load(saved.getPictureId());
        // The expected source id is the query typed into the chooser, tying the stored picture to
        // that search.
        assertEquals("lexicon", picture.getSource());
        assertEquals("kot", picture.getSourceId());

        // Opened again, the word's picture is loaded by Glide from the Word (the app's Glide module).
        EditWordActivity edit = Robolectric.buildActivity(EditWordActivity.class,
                EditWordActivity.createEditIntent(RuntimeEnvironment.getApplication(), saved)).setup().get();
        RecyclerView editList = edit.findViewById(ViewIds.edit_word_recycler);
        // Passes only once the picture view holds a drawable, so the stored picture id must
        // resolve to an image.
        JobRig.waitFor("the word's picture", () -> editList.findViewById(ViewIds.edit_word_picture) != null
                && ((WordPictureView) editList.findViewById(ViewIds.edit_word_picture)).getImageView().getDrawable() != null);
    }
}
