/*
 * Robolectric test that opens AppDatabase on the test application and checks the seeded catalogue.
 * Every category must have names in three languages and at least five word links, and its first
 * linked word must be complete and NEW. A known category and a known word are then spot checked.
 * The database is closed after each test.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordCategory;

/**
 * The database creates its schema and loads the built-in catalogue on first open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    private AppDatabase database;

    @After
    public void tearDown() {
        // The null guard covers a test that fails before the constructor returns.
        if (database != null) database.close();
    }

    @Test
    public void firstOpenHoldsTheBuiltInCatalogue() {
        database = new AppDatabase(RuntimeEnvironment.getApplication());

        List<Category> categories = database.getCategoryDao().loadAll();
        assertFalse(categories.isEmpty());
        for (Category category : categories) {
            assertNotNull(category.getNameEng());
            assertNotNull(category.getNameRus());
            assertNotNull(category.getNameUkr());
            List<WordCategory> links = database.getWordCategoryDao().queryRaw(" WHERE CATEGORY_ID = ?", category.getId());
            // The category id is the failure message, so a failing assert names the category with
            // too few words.
            assertTrue(category.getId(), links.size() >= 5);
            Word word = database.getWordDao().load(links.get(0).getWordId());
            assertNotNull(word.getWord());
            assertNotNull(word.getEng());
            assertNotNull(word.getRus());
            assertNotNull(word.getUkr());
            assertEquals(WordStatus.NEW, word.getStatusEnum());
        }

        // Spot check by key: the English text of the food category, and the English translation of
        // the word chleb.
        Category food = database.getCategoryDao().load("food");
        assertEquals("Food", Language.ENG.getText(food));
        List<Word> bread = database.getWordDao().queryRaw(" WHERE WORD = ?", "chleb");
        assertEquals("bread", Language.ENG.getWord(bread.get(0)));
    }
}
