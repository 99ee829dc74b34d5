package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import study.WordWithTranslations;

/**
 * Imported words whose word and translation are stored already are duplicates; the
 * others are new, each kept once. Adding them to a category links new words and duplicates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImportSplitTest {
    private final RepositoryRig rig = new RepositoryRig();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void splitsNewWordsFromDuplicates() {
        // "chleb"/"bread" is stored already; "garnek"/"pot" comes twice and must be kept once.
        List<Word> imported = Arrays.asList(word("chleb", "bread"), word("garnek", "pot"), word("garnek", "pot"));
        // first holds the new words, second the duplicates with their stored word.
        Pair<List<Word>, List<WordWithTranslations>> split = rig.words.splitDuplicateWordsAsync(imported).blockingGet();
        assertEquals(1, split.first.size());
        assertEquals("garnek", split.first.get(0).getWord());
        assertEquals(1, split.second.size());
        assertEquals("chleb", split.second.get(0).word.getWord());

        Category target = rig.categories.createCategory("Imported", "icon").blockingGet();
        Pair<Category, Integer> added = rig.words.addWordsToCategoryAsync(split.first, split.second, target.getId()).blockingGet();
        // One inserted word counted once for the insert and once for its link, plus the duplicate's link.
        assertEquals(Integer.valueOf(3), added.second);
        // Two words end up linked: the inserted "garnek" and the duplicate "chleb".
        assertEquals(2, rig.words.getWordsByTextAsync(target.getId(), null).blockingGet().size());
    }

    private static Word word(String text, String translation) {
        Word word = new Word();
        word.setWord(text);
        word.setEng(translation);
        return word;
    }
}
