/*
 * Drives the category and word repositories of a RepositoryRig against the rig's database. The
 * test creates a category, has a second category of the same name refused, renames the first,
 * assigns it one built-in word and one newly inserted word, and then refreshes it. Each result is
 * read back straight through the DAOs, so the test checks what was stored rather than what was
 * returned.
 */
package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.catalog.Language;
import app.settings.options.SortOrder;
import ru.prideren.data.Exceptions.CategoryExistsException;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;

/**
 * A custom category is created with a unique name in the native language, renamed, filled with
 * words and emptied again; built-in words stay in their own categories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomCategoryTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rig, and tearDown
     * closes it.
     */
    private final RepositoryRig rig = new RepositoryRig();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void createRenameFillAndEmpty() {
        Category created = rig.categories.createCategory("Kitchen", "icon_kitchen").blockingGet();
        assertTrue(created.isCustom());
        // Reads the name from the row loaded by id rather than from the returned object, so it
        // checks what was written to the database.
        assertEquals("Kitchen", Language.ENG.getText(rig.database.getCategoryDao().load(created.getId())));
        try {
            rig.categories.createCategory("Kitchen", "other").blockingGet();
            fail("a second category of the same name");
        } catch (CategoryExistsException e) {
            // The refusal carries the category that already holds the name, and the matching id
            // shows that it points at the one created above.
            assertEquals(created.getId(), e.getCategory().getId());
        }

        rig.categories.renameCategory(created.getId(), "Cooking", "icon_cooking").blockingAwait();
        assertEquals("Cooking", Language.ENG.getText(rig.database.getCategoryDao().load(created.getId())));

        // The test relies on "chleb" being one of the built-in words in the rig's database.
        Word bread = rig.database.getWordDao().queryRaw(" WHERE WORD = ?", "chleb").get(0);
        Word custom = new Word();
        custom.setWord("garnek");
        custom.setEng("pot");
        // The word is inserted through the DAO, so custom.getId() below refers to its stored row.
        rig.database.getWordDao().insert(custom);
        rig.words.assignWordsToCategoryAsync(Arrays.asList(bread.getId(), custom.getId()), created.getId()).blockingAwait();
        // ALPHABETICAL order makes the two-element comparison deterministic: "chleb" sorts before
        // "garnek".
        List<Word> inCategory = rig.words.getWordsByTextAsync(created.getId(), SortOrder.ALPHABETICAL).blockingGet();
        assertEquals(Arrays.asList("chleb", "garnek"), Arrays.asList(inCategory.get(0).getWord(), inCategory.get(1).getWord()));

        // After the refresh the category lists no words. The built-in "chleb" row still exists,
        // while the inserted "garnek" row is gone.
        rig.words.refreshWordsForCategoryAsync(created.getId()).blockingAwait();
        assertTrue(rig.words.getWordsByTextAsync(created.getId(), SortOrder.DEFAULT).blockingGet().isEmpty());
        assertNotNull(rig.database.getWordDao().load(bread.getId()));
        assertNull(rig.database.getWordDao().load(custom.getId()));
    }
}
