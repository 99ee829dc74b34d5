/*
 * Drives EditWordActivity under Robolectric, with its collaborators taken from JobRig. The first
 * test types a word and waits for a "tree" chip, then clicks it and waits for the translation
 * field to hold that text. It then presses add, waits for the activity to finish and reads the
 * category's words back from the repository. The second test reads the presenter's private player
 * by reflection and checks that the player reaches the END state once the activity is destroyed.
 */
package ru.prideren.englishwords.addword;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.ViewIds;
import app.settings.options.SortOrder;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.widget.EpicTextField;

/**
 * Typing a word shows the backend's translation chips; taking a chip fills the translation
 * and saving stores the word in the category chosen for it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCustomWordTest {
    @Test
    public void addCustomWord() {
        AppSettings settings = JobRig.provided("appSettings");
        // The native language is set before the activity starts, and the translation is read back
        // at the end with Language.ENG.getWord.
        settings.setNativeLanguage(Language.ENG);
        CategoryRepository categories = JobRig.provided("categoryRepository");
        WordRepository words = JobRig.provided("wordRepository");
        // A new category is made here, so the count read at the end covers only the word this test
        // saves.
        Category garden = categories.createCategory("Garden", "nature").blockingGet();

        // The add intent carries the new category's id, and the saved word is expected to land in
        // that category.
        EditWordActivity activity = Robolectric.buildActivity(EditWordActivity.class,
                EditWordActivity.createAddIntent(RuntimeEnvironment.getApplication(), null, garden.getId(), true)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.edit_word_recycler);
        ((EpicTextField) list.findViewById(ViewIds.add_word_edit_word)).getTextField().setText("drzewo");
        // The chips appear asynchronously, so the test polls with JobRig.waitFor before looking
        // the chip up. The later waits do the same for the filled field and for the screen
        // closing.
        JobRig.waitFor("the autocomplete chip", () -> JobRig.findText(list.findViewById(ViewIds.chips_recycler), "tree") != null);

        TextView chip = JobRig.findText(list.findViewById(ViewIds.chips_recycler), "tree");
        chip.performClick();
        JobRig.waitFor("the translation filled", () -> "tree".equals(
                ((EpicTextField) list.findViewById(ViewIds.add_word_edit_translation)).getTextField().getText().toString()));
        activity.findViewById(ViewIds.add_word_btn_add).performClick();
        // The test treats isFinishing turning true as the point at which the save is done, so the
        // repository is read only after it.
        JobRig.waitFor("the word saved", activity::isFinishing);

        List<Word> inGarden = words.getWordsByTextAsync(garden.getId(), SortOrder.DEFAULT).blockingGet();
        assertEquals(1, inGarden.size());
        assertEquals("drzewo", inGarden.get(0).getWord());
        assertEquals("tree", Language.ENG.getWord(inGarden.get(0)));
    }

    @Test
    public void closingTheScreenReleasesItsPlayer() throws Exception {
        JobRig.<AppSettings>provided("appSettings").setNativeLanguage(Language.ENG);
        ActivityController<EditWordActivity> controller = Robolectric.buildActivity(EditWordActivity.class,
                EditWordActivity.createAddIntent(RuntimeEnvironment.getApplication(), null, null, true)).setup();
        // player is a private field of AddWordPresenter, so reflection reads it, and this name has
        // to match that class.
        Field field = AddWordPresenter.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(controller.get().getPresenter());

        // finish comes first and the lifecycle is then run down to destroy, so teardown follows
        // the path of a screen being closed.
        controller.get().finish();
        controller.pause().stop().destroy();
        // ShadowMediaPlayer tracks the player's state, and END is the state MediaPlayer enters
        // after release.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
    }
}
