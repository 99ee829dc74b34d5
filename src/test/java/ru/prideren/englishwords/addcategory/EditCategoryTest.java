/*
 * Adds a category named "Garden" with the second icon, then reopens it by its entity and renames
 * it to "Yard". After each save it reads the repository back, using the English text to find the
 * category by name. Keeping the same id and icon shows that the rename edited the row and did not
 * add a new one. Last, it selects the category, deletes it from its own screen and checks that
 * both the categories tab and the selection no longer hold it.
 */
package ru.prideren.englishwords.addcategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CategoryIconProvider;
import app.catalog.Language;
import app.prefs.AppSettings;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.widget.EpicTextField;

/**
 * A custom category is created with a typed name and a chosen icon, then renamed from its
 * edit screen; both saves reach CategoryRepository. Deleting it from its screen removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCategoryTest {
    @Test
    public void createOrEditCustomCategory() {
        AppSettings settings = JobRig.provided("appSettings");
        // English is the native language so that the names typed here are the ones
        // Language.ENG.getText returns in find.
        settings.setNativeLanguage(Language.ENG);
        CategoryRepository categories = JobRig.provided("categoryRepository");

        EditCategoryActivity add = Robolectric.buildActivity(EditCategoryActivity.class,
                EditCategoryActivity.createAddIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EpicTextField) add.findViewById(ViewIds.add_category_edit_title)).getTextField().setText("Garden");
        RecyclerView icons = add.findViewById(ViewIds.add_category_icon);
        icons.getChildAt(1).performClick();
        add.findViewById(ViewIds.add_category_btn_add).performClick();
        // Saving runs asynchronously, and the screen finishes once the save is done.
        JobRig.waitFor("the category saved", add::isFinishing);

        String icon = CategoryIconProvider.getInstance().getIcons().get(1);
        Category created = find(categories, "Garden");
        assertNotNull(created);
        assertTrue(created.isCustom());
        assertEquals(icon, created.getIcon());

        EditCategoryActivity edit = Robolectric.buildActivity(EditCategoryActivity.class,
                EditCategoryActivity.createEditIntent(RuntimeEnvironment.getApplication(), created, Language.ENG)).setup().get();
        ((EpicTextField) edit.findViewById(ViewIds.add_category_edit_title)).getTextField().setText("Yard");
        edit.findViewById(ViewIds.add_category_btn_add).performClick();
        JobRig.waitFor("the category renamed", edit::isFinishing);
        Category renamed = find(categories, "Yard");
        // Matching ids show that the save edited the existing row; the icon carries over untouched
        // by the rename.
        assertEquals(created.getId(), renamed.getId());
        assertEquals(icon, renamed.getIcon());

        // Deleted from its own screen (while selected for study): gone from the words tab and the selection.
        categories.observeCategory(renamed.getId(), true).blockingGet();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class,
                CategoryActivity.createIntent(RuntimeEnvironment.getApplication(), renamed)).setup().get();
        // The menu action only opens a confirmation dialog, and the deletion starts once that
        // dialog is confirmed.
        screen.onMenuAction("remove");
        JobRig.confirmLatestDialog();
        JobRig.waitFor("the category deleted", screen::isFinishing);
        // Onboarding state is applied again before MainActivity is built, so the main screen opens
        // straight on the categories tab.
        OnboardingDone.apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(
                RuntimeEnvironment.getApplication(), MainActivityBase.StartScreen.CATEGORIES)).setup().get();
        RecyclerView tab = main.findViewById(ViewIds.categories_list);
        // More than two rows means the list has loaded its content, so a missing "Yard" is a real
        // absence and not an empty list.
        JobRig.waitFor("the words tab's rows", () -> tab.getChildCount() > 2);
        assertNull(JobRig.findText(tab, "Yard"));
        // Each category still in the loaded selection must have a different id from the deleted
        // one.
        for (Category selected : categories.loadCategories().blockingGet()) {
            assertNotEquals(renamed.getId(), selected.getId());
        }
    }

    /**
     * Returns the first category whose English text equals the name, or null when none does,
     * reading the list that includes word counts.
     */
    private static Category find(CategoryRepository categories, String name) {
        for (Category category : categories.loadCategoriesWithCounts().blockingGet()) {
            if (name.equals(Language.ENG.getText(category))) {
                return category;
            }
        }
        return null;
    }
}
