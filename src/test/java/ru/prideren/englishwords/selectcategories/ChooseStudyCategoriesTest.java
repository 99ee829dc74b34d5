/*
 * Walks the picker's view tree to find the first unticked category row and notes its title. It
 * then ticks the row, taps Done and reads the categories back from CategoryRepository to check
 * that the title is now among the selected ones. Titles are compared through Language.ENG.getText,
 * which matches the ENG native language set before the picker opens.
 */
package ru.prideren.englishwords.selectcategories;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.catalog.Language;
import app.prefs.AppSettings;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.polishwords.R;

/**
 * The user ticks one more category to study and taps Done; the selection is saved and the
 * picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseStudyCategoriesTest {

    @Test
    public void tickedCategoryIsSavedAndPickerCloses() {
        AppSettings settings = JobRig.provided("appSettings");
        CategoryRepository categories = JobRig.provided("categoryRepository");
        settings.setNativeLanguage(Language.ENG);

        SelectCategoriesActivity activity = Robolectric.buildActivity(SelectCategoriesActivity.class).setup().get();
        View list = activity.findViewById(R.id.select_categories_recycler);
        // Rows appear only after loading, so the search is repeated until an unticked row exists.
        JobRig.waitFor("category rows", () -> findUncheckedRow(list) != null);
        View row = findUncheckedRow(list);
        String title = ((TextView) row.findViewById(R.id.category_title)).getText().toString();
        // The title must not be selected beforehand, so the final check proves that the tick
        // changed it.
        assertFalse(selectedTitles(categories).contains(title));
        ((CheckBox) row.findViewById(R.id.category_checkbox)).performClick();
        activity.findViewById(R.id.done_button).performClick();

        JobRig.waitFor("picker closed", activity::isFinishing);
        assertTrue("ticked category saved: " + title, selectedTitles(categories).contains(title));
    }

    private static Set<String> selectedTitles(CategoryRepository categories) {
        Set<String> titles = new HashSet<>();
        for (Category category : categories.loadCategories().blockingGet()) {
            if (category.isSelected()) {
                // The English text is used to match the titles that the rows show with ENG as
                // native language.
                titles.add(Language.ENG.getText(category));
            }
        }
        return titles;
    }

    /** A category row (one with a word count line) whose box is not ticked yet. */
    private static View findUncheckedRow(View root) {
        // A row is recognised by a word-count view whose grandparent is the view itself;
        // findViewById also searches deeper, so this check keeps a higher container from matching.
        View count = root.findViewById(R.id.category_words_count);
        if (count != null && count.getParent().getParent() == root) {
            CheckBox box = root.findViewById(R.id.category_checkbox);
            // Only an unticked box counts; a ticked row ends this branch with null.
            return box != null && !box.isChecked() ? root : null;
        }
        // Otherwise each child is searched depth-first, and the first match wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findUncheckedRow(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
