package app.catalog;

import java.util.List;

import ru.prideren.data.entities.db.Word;

/**
 * Fixed choices for test runs (TestMode) and the region used when regions are switched off: words
 * are taken from the built-in catalogue in id order, so a run sees the same words every time.
 */
public final class WordSeeds {
    private WordSeeds() {
    }

    /**
     * The region assumed when regional variants are not offered.
     */
    public static Promo defaultPromo() {
        return Promo.NONE;
    }

    /**
     * The first catalogue word, or null when the database holds none.
     */
    public static Word getTestWord(AppDatabase database) {
        // The text follows the SELECT's table directly, hence the leading space; ID order gives
        // the same word on every run.
        List<Word> words = database.getWordDao().queryRaw(" ORDER BY ID LIMIT 1");
        return words.isEmpty() ? null : words.get(0);
    }

    /**
     * The first ten catalogue words.
     */
    public static List<Word> getTestWords(AppDatabase database) {
        // Fewer than ten when the database holds fewer words.
        return database.getWordDao().queryRaw(" ORDER BY ID LIMIT 10");
    }
}
