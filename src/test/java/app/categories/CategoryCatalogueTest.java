/*
 * Robolectric test that marks onboarding done and opens MainActivity on the categories screen. It
 * finds the CategoriesFragment among the activity's fragments and matches the first category row
 * to a built-in category by its English title. It then clicks the row's checkbox twice. After each
 * click it waits for CategoryRepository to store the flipped selection and for the adapter's items
 * to carry it, then checks the adapter's selected ids and the checkbox state. Helpers poll the
 * repository, read the adapter's private items list by reflection and find the first row of a
 * given view type.
 */
package app.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.catalog.Language;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;

/**
 * The words tab lists the built-in categories from the database, and toggling a category
 * changes its selection in CategoryRepository.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryCatalogueTest {

    @Test
    public void wordsTabListsBuiltInCategoriesAndTogglesSelection() {
        OnboardingDone.apply();
        CategoryRepository repository = OnboardingDone.categories();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(
                RuntimeEnvironment.getApplication(), MainActivityBase.StartScreen.CATEGORIES)).setup().get();
        CategoriesFragment tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoriesFragment) {
                tab = (CategoriesFragment) fragment;
            }
        }
        assertNotNull("words tab", tab);
        RecyclerView list = tab.requireView().findViewById(ViewIds.categories_list);

        // Rows are filled asynchronously, so the test waits until a child of view type 1 exists;
        // that type is used here as the category row.
        assertTrue("rows shown", OnboardingDone.await(() -> firstRow(list, 1) != null));

        View row = firstRow(list, 1);
        Category category = null;
        String title = ((TextView) row.findViewById(ViewIds.category_title)).getText().toString();
        // Titles are compared in English text; if several built-in categories shared a title, the
        // last match would be kept.
        for (Category candidate : repository.loadCategoriesWithCounts().blockingGet()) {
            if (!candidate.isCustom() && title.equals(Language.ENG.getText(candidate))) {
                category = candidate;
            }
        }
        // The row is a built-in category of the database.
        assertNotNull("row " + title + " is a built-in category", category);
        // The starting state is read rather than assumed, so the test holds whether the category
        // starts out selected or not.
        boolean wasSelected = category.isSelected();
        String id = category.getId();

        // The tab's adapter is built with its row checkboxes hidden; a click on the row's box is the
        // toggle the adapter listens to.
        row.findViewById(ViewIds.category_checkbox).performClick();
        assertTrue("selection stored", OnboardingDone.await(() -> isSelected(repository, id) != wasSelected));
        // The stored category comes back to the list, which keeps the new state; then the box is
        // clicked back.
        CategoriesAdapter adapter = (CategoriesAdapter) list.getAdapter();
        awaitListed(adapter, id, !wasSelected);
        assertEquals(!wasSelected, adapter.getSelectedWords().contains(id));
        assertEquals(!wasSelected, ((CheckBox) firstRow(list, 1).findViewById(ViewIds.category_checkbox)).isChecked());
        // The row is looked up again before the second click instead of reusing the earlier
        // reference.
        firstRow(list, 1).findViewById(ViewIds.category_checkbox).performClick();
        assertTrue("selection stored again", OnboardingDone.await(() -> isSelected(repository, id) == wasSelected));
        awaitListed(adapter, id, wasSelected);
        assertEquals(wasSelected, adapter.getSelectedWords().contains(id));
        assertEquals(wasSelected, ((CheckBox) firstRow(list, 1).findViewById(ViewIds.category_checkbox)).isChecked());
    }

    // Waits until the list holds the stored category, which carries the stored flag
    private static void awaitListed(CategoriesAdapter adapter, String id, boolean selected) {
        JobRig.waitFor("stored category listed", () -> {
            try {
                // items is private in CategoriesAdapter, so reflection reads it; if the field is
                // missing, the failure surfaces as an AssertionError.
                Field items = CategoriesAdapter.class.getDeclaredField("items");
                items.setAccessible(true);
                for (Object item : (List<?>) items.get(adapter)) {
                    if (item instanceof Category && id.equals(((Category) item).getId())) {
                        return ((Category) item).isSelected() == selected;
                    }
                }
                // An id that is not listed yet counts as not ready, so waitFor keeps polling.
                return false;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static boolean isSelected(CategoryRepository repository, String id) {
        // Here, finding the id in the result of loadCategories counts as the category being
        // selected.
        for (Category selected : repository.loadCategories().blockingGet()) {
            if (selected.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first attached child whose holder has the given view type, or null when none is
     * laid out yet; only children currently in the RecyclerView are searched.
     */
    private static View firstRow(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child).getItemViewType() == viewType) {
                return child;
            }
        }
        return null;
    }
}
