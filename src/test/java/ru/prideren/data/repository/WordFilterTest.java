/*
 * Runs WordRepository.findWordsWithFilterAsync on the RepositoryRig database with one word id and
 * a null category list. It then checks that the one session returned holds that word and at least
 * one review card.
 */
package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.prideren.data.entities.db.Word;
import study.StudySession;

/**
 * The flashcard word query given no category list, which means no category restriction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordFilterTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own rig, and
     * tearDown closes it.
     */
    private final RepositoryRig rig = new RepositoryRig();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void noCategoryListLoadsTheWordWithItsCategories() {
        // The id is looked up by the word's text, so the test relies on the rig's data holding
        // "chleb" rather than on a fixed id.
        Word bread = rig.database.getWordDao().queryRaw(" WHERE WORD = ?", "chleb").get(0);

        // The null in fourth place is the category list; blockingGet waits for the query on the
        // test thread.
        List<StudySession> sessions = rig.words.findWordsWithFilterAsync(true, true,
                Collections.singletonList(bread.getId()), null, null, false, WordRepository.SearchOrder.NONE).blockingGet();

        assertEquals(1, sessions.size());
        assertEquals("chleb", sessions.get(0).getWord().getWord());
        assertTrue(sessions.get(0).getReviewCards().size() > 0);
    }
}
