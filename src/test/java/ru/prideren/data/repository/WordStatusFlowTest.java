/*
 * Walks one seeded word through the status changes that learning and reviewing make, against a
 * real database built by RepositoryRig. After each step it checks the word row, its history log,
 * the next review time and the category's progress. Each step blocks on its Rx result before the
 * next one runs, so the assertions see completed writes.
 */
package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.catalog.WordStatus;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordHistoryEntry;

/**
 * A word moves NEW -> in progress -> LEARNED -> reviewed -> reset to NEW; learning and reviews are
 * logged, the next review is due at last shown + delay (reported 30 s early), and a reset marks
 * the history deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordStatusFlowTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rig and
     * database.
     */
    private final RepositoryRig rig = new RepositoryRig();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void learnedReviewedAndReset() {
        rig.categories.setSelectedCategories(Collections.singletonList("food")).blockingAwait();
        // The built-in word must exist; an empty result makes get(0) throw.
        Word word = rig.database.getWordDao().queryRaw(" WHERE WORD = ?", "chleb").get(0);
        // This is in seconds, so every expected time below is now plus a delay in seconds.
        long now = System.currentTimeMillis() / 1000L;

        rig.words.updateWordProgressAsync(word, null, WordStatus.NEW_IN_PROGRESS, 0, now, 0L).blockingAwait();
        assertEquals(WordStatus.NEW_IN_PROGRESS, rig.words.loadWordByIdAsync(word.getId()).blockingGet().getStatusEnum());
        // Moving into progress writes no history; only the LEARNED updates below do.
        assertTrue(history(word).isEmpty());

        rig.words.updateWordProgressAsync(word, null, WordStatus.LEARNED, 0, now, 3600L).blockingAwait();
        List<WordHistoryEntry> learned = history(word);
        assertEquals(1, learned.size());
        assertEquals(0L, learned.get(0).getRepetition());
        assertEquals(WordStatus.LEARNED.getValue(), learned.get(0).getStatus());
        // With a 3600 s delay the reported time is now + 3570: the last-shown time plus the delay,
        // less the 30 s margin.
        assertEquals(Long.valueOf(now + 3600L - 30L), rig.words.getNextReviewTimeAsync().blockingGet().get());
        assertTrue(rig.database.getCategoryDao().load("food").getProgress() > 0F);

        // Repetition 1 with a one-day delay is a review: it is logged as a second entry and falls
        // due at now + 86370.
        rig.words.updateWordProgressAsync(word, null, WordStatus.LEARNED, 1, now, 86400L).blockingAwait();
        assertEquals(2, history(word).size());
        assertEquals(Long.valueOf(now + 86400L - 30L), rig.words.getNextReviewTimeAsync().blockingGet().get());

        Word reset = rig.words.resetWordsStatusAsync(Collections.singletonList(word), false).blockingGet().get(0);
        assertEquals(WordStatus.NEW, reset.getStatusEnum());
        assertNull(reset.getTsLastDisplayed());
        assertNull(reset.getOffsetToNextDisplay());
        assertEquals(0, reset.getCountRepeated());
        for (WordHistoryEntry entry : history(word)) {
            assertTrue(entry.getIsDeleted());
        }
        assertEquals(0F, rig.database.getCategoryDao().load("food").getProgress(), 0F);
    }

    private List<WordHistoryEntry> history(Word word) {
        // The id is bound as a string argument. Ordering by ID keeps the entries in insert order,
        // so index 0 is the learning entry.
        return rig.database.getLogDao().queryRaw(" WHERE WORD_ID = ? ORDER BY ID", String.valueOf(word.getId()));
    }
}
