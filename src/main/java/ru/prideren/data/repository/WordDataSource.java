package ru.prideren.data.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.catalog.WordStatus;
import app.prefs.AppSettings;
import app.settings.options.SortOrder;
import org.greenrobot.greendao.database.Database;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.entities.db.WordAudioLink;
import ru.prideren.data.entities.db.WordCategory;
import ru.prideren.data.entities.db.WordHistoryEntry;

/**
 * The word-to-category table work shared by the repositories: links, category progress, the words
 * of a category, removing words from categories and the clean-up of their audios and pictures.
 * Every method runs synchronously on the caller's thread; the repositories defer them.
 */
public class WordDataSource {
    private final AppDatabase database;
    private final AppSettings settings;

    public WordDataSource(AppDatabase database, AppSettings settings) {
        this.database = database;
        this.settings = settings;
    }

    /**
     * The first column of the first row as an int, or 0 when the query returns no row.
     */
    public static int queryCount(Database db, String sql, String... args) {
        // When no arguments are given, null is passed as the selection args instead of an empty
        // array.
        Cursor cursor = db.rawQuery(sql, args.length == 0 ? null : args);
        try {
            // A COUNT query always returns one row, so 0 here means nothing matched.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same as the Database overload, for callers that hold a plain SQLiteDatabase.
     */
    public static int queryCount(SQLiteDatabase db, String sql, String... args) {
        Cursor cursor = db.rawQuery(sql, args.length == 0 ? null : args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Compares words without their articles; NFD puts accented letters next to their base letters
     * before the case-insensitive comparison.
     */
    public static int compareWords(Word first, Word second) {
        // Example: without NFD, "école" would sort after "zebra", since é has a higher code than
        // z. NFD splits it into e plus a combining accent, so it sorts after "ecole" and before
        // "fable".
        return Normalizer.normalize(first.getWordWithoutArticles(), Normalizer.Form.NFD).compareToIgnoreCase(
                Normalizer.normalize(second.getWordWithoutArticles(), Normalizer.Form.NFD));
    }

    /**
     * Orders by the rank the map gives each status (statuses missing from the map go last), then by
     * word.
     */
    public static int compareByStatus(HashMap statuses, Word first, Word second) {
        Object rank1 = statuses.get(first.getStatusEnum());
        Object rank2 = statuses.get(second.getStatusEnum());
        // Missing ranks become Integer.MAX_VALUE, so unranked statuses sort after every ranked one
        // and tie with each other.
        int order1 = rank1 == null ? Integer.MAX_VALUE : ((Number) rank1).intValue();
        int order2 = rank2 == null ? Integer.MAX_VALUE : ((Number) rank2).intValue();
        if (order1 != order2) {
            // Compared rather than subtracted: order1 - order2 can overflow when one side is
            // MAX_VALUE and the other is negative.
            return order1 < order2 ? -1 : 1;
        }
        // Equal ranks fall back to alphabetical order by word.
        return compareWords(first, second);
    }

    /**
     * Links each word to its category; links that already exist are skipped, so a word is never in
     * a category twice.
     */
    public void insertWordCategories(List<Pair<Long, String>> wordCategories) {
        List<WordCategory> links = new ArrayList<WordCategory>(wordCategories.size());
        Set<String> seen = new HashSet<String>();
        for (Pair<Long, String> pair : wordCategories) {
            // Example: word 12 in category "animals" gives the key "12#animals". Duplicates inside
            // the input are dropped here, because the database check below cannot see links that
            // are not inserted yet.
            String key = pair.first + "#" + pair.second;
            if (!seen.add(key)) {
                continue;
            }
            // One count query per distinct pair; a link that is already stored is left alone.
            long existing = database.getWordCategoryDao().queryBuilder()
                    .where(ru.prideren.data.entities.db.WordCategoryDao.Properties.WordId.eq(pair.first),
                            ru.prideren.data.entities.db.WordCategoryDao.Properties.CategoryId.eq(pair.second))
                    .count();
            if (existing == 0) {
                links.add(new WordCategory(null, pair.first, pair.second));
            }
        }
        // All new links are inserted in a single transaction.
        database.getWordCategoryDao().insertInTx(links);
    }

    /**
     * Stores the share of the category's words (those with a translation in the language and of
     * the region, or of no region) that are learned or known. A category without such words keeps
     * progress 0.
     */
    public void updateCategoryProgress(String categoryId, Long regionId, Language language) {
        Category category = database.getCategoryDao().load(categoryId);
        // An id with no stored category is ignored rather than treated as an error.
        if (category == null) {
            return;
        }
        List<WordStatus> all = java.util.Arrays.asList(WordStatus.values());
        // total uses the same region and language filter as learned, so the ratio compares the
        // same set of words.
        int total = countWordsInCategoryByStatus(categoryId, all, regionId, language);
        int learned = countWordsInCategoryByStatus(categoryId,
                java.util.Arrays.asList(WordStatus.LEARNED, WordStatus.COMPLETELY_LEARNED, WordStatus.ALREADY_KNOWN), regionId, language);
        // Example: 3 learned of 12 gives 0.25. The zero check stops 0/0 from storing NaN.
        category.setProgress(total == 0 ? 0F : (float) learned / total);
        database.getCategoryDao().update(category);
    }

    /**
     * Counts the category's words whose status is in the list, of the region (or of no region) and
     * with a translation in the language. An empty list counts nothing.
     */
    public int countWordsInCategoryByStatus(String categoryId, List<WordStatus> statuses, Long regionId, Language language) {
        // With no statuses nothing can match, so the query is skipped.
        if (statuses.isEmpty()) {
            return 0;
        }
        List<String> args = new ArrayList<String>();
        args.add(categoryId);
        // DISTINCT keeps a word that is joined through more than one link row from being counted
        // twice.
        String sql = "SELECT COUNT(DISTINCT W.ID) FROM WORD W INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID" +
                " WHERE WC.CATEGORY_ID = ? AND W.STATUS IN (" + placeholders(statuses.size()) + ")";
        for (WordStatus status : statuses) {
            // The statuses are bound by their numeric value, after the category id, in the same
            // order as the placeholders.
            args.add(String.valueOf(status.getValue()));
        }
        if (regionId != null) {
            // Words with no region count for every region.
            sql += " AND (W.REG IS NULL OR W.REG = ?)";
            args.add(String.valueOf(regionId));
        }
        if (language != null) {
            // Column names cannot be bound as parameters, so the language's column is concatenated
            // into the SQL.
            sql += " AND W." + language.getWordColumn() + " IS NOT NULL";
        }
        return queryCount(database.getWordDao().getDatabase(), sql, args.toArray(new String[0]));
    }

    /**
     * The categories of a word, optionally only the selected ones and only those named in the
     * native language. The list is a new mutable one.
     */
    public List<Category> getCategoriesForWord(Word word, boolean selectedOnly, boolean namedOnly) {
        return getCategoriesForWords(Collections.singletonList(word), selectedOnly, namedOnly);
    }

    /**
     * The categories of any of the words, each once.
     */
    public List<Category> getCategoriesForWords(List<Word> words, boolean selectedOnly, boolean namedOnly) {
        // With no words there are no categories; the query is skipped and a new mutable list is
        // returned.
        if (words.isEmpty()) {
            return new ArrayList<Category>();
        }
        List<String> args = new ArrayList<String>(words.size());
        for (Word word : words) {
            args.add(String.valueOf(word.getId()));
        }
        // The subquery merges shared links, so a category linked to several of the words appears
        // once.
        String where = " WHERE ID IN (SELECT CATEGORY_ID FROM WORD_CATEGORY WHERE WORD_ID IN (" + placeholders(words.size()) + "))";
        if (selectedOnly) {
            where += " AND IS_SELECTED = 1";
        }
        if (namedOnly) {
            where += " AND " + settings.getNativeLanguage().getCategoryColumn() + " IS NOT NULL";
        }
        // Copied into a new ArrayList so that callers may change the list.
        return new ArrayList<Category>(database.getCategoryDao().queryRaw(where, args.toArray(new String[0])));
    }

    /**
     * The words of a category. filterRegion keeps words of the current region (or of no region),
     * filterLanguage those with a translation in the native language. ALPHABETICAL sorts by word,
     * BY_STATUS puts words being learned first, then new, learned and known ones; other orders keep
     * the stored order.
     */
    public List<Word> getWordsInCategory(String categoryId, boolean filterRegion, boolean filterLanguage, SortOrder sortOrder) {
        List<String> args = new ArrayList<String>();
        args.add(categoryId);
        String where = " WHERE ID IN (SELECT WORD_ID FROM WORD_CATEGORY WHERE CATEGORY_ID = ?)";
        // The region is read from settings on every call. A null id turns the region filter off
        // even when filterRegion is true.
        Long regionId = settings.getRegion().getId();
        if (filterRegion && regionId != null) {
            where += " AND (REG IS NULL OR REG = ?)";
            args.add(String.valueOf(regionId));
        }
        if (filterLanguage) {
            where += " AND " + settings.getNativeLanguage().getWordColumn() + " IS NOT NULL";
        }
        // Copied so it can be sorted in place.
        List<Word> words = new ArrayList<Word>(database.getWordDao().queryRaw(where, args.toArray(new String[0])));
        if (sortOrder == SortOrder.ALPHABETICAL) {
            Collections.sort(words, new WordNameComparator());
        } else if (sortOrder == SortOrder.BY_STATUS) {
            // A lower rank sorts first; a status missing from this map sorts last.
            HashMap<WordStatus, Integer> ranks = new HashMap<WordStatus, Integer>();
            ranks.put(WordStatus.NEW_IN_PROGRESS, 0);
            ranks.put(WordStatus.NEW, 1);
            ranks.put(WordStatus.LEARNED, 2);
            ranks.put(WordStatus.COMPLETELY_LEARNED, 3);
            ranks.put(WordStatus.ALREADY_KNOWN, 4);
            Collections.sort(words, new WordRankComparator(ranks));
        }
        return words;
    }

    /**
     * Only categories named in the native language count; unnamed ones are ignored.
     */
    public boolean hasSelectedCategories() {
        return queryCount(database.getCategoryDao().getDatabase(), "SELECT COUNT(*) FROM CATEGORY WHERE IS_SELECTED = 1 AND "
                + settings.getNativeLanguage().getCategoryColumn() + " IS NOT NULL") > 0;
    }

    /**
     * Same naming rule as hasSelectedCategories.
     */
    public boolean hasUnselectedCategories() {
        return queryCount(database.getCategoryDao().getDatabase(), "SELECT COUNT(*) FROM CATEGORY WHERE IS_SELECTED = 0 AND "
                + settings.getNativeLanguage().getCategoryColumn() + " IS NOT NULL") > 0;
    }

    /**
     * Takes the words out of the given categories (out of all of them when categories is null). A
     * word left in no category is deleted with its history and audio links, and its picture and
     * audios when nothing else uses them. The progress of the categories left is recomputed.
     */
    public void deleteWords(List<Word> words, Collection<Category> categories, Long regionId, Language language) {
        // A linked set, so each category's progress is recomputed once, in the order the
        // categories were first met.
        Set<String> affectedCategoryIds = new LinkedHashSet<String>();
        List<Word> orphanWords = new ArrayList<Word>();
        for (Word word : words) {
            // Null entries in the list are skipped.
            if (word == null) {
                continue;
            }
            // All of the word's links are read, not only the ones to remove, so the orphan check
            // below can compare the counts.
            List<WordCategory> links = database.getWordCategoryDao().queryRaw(" WHERE WORD_ID = ?", String.valueOf(word.getId()));
            List<WordCategory> removed = new ArrayList<WordCategory>();
            for (WordCategory link : links) {
                if (categories == null || containsCategory(categories, link.getCategoryId())) {
                    removed.add(link);
                    affectedCategoryIds.add(link.getCategoryId());
                }
            }
            database.getWordCategoryDao().deleteInTx(removed);
            // A word becomes an orphan when every link was removed. A word with no links at all
            // counts too, since 0 equals 0.
            if (removed.size() == links.size()) {
                orphanWords.add(word);
            }
        }

        // Audio ids are gathered across all orphan words, so an audio shared by several of them is
        // checked once, after all their links are gone.
        Set<String> audioIds = new HashSet<String>();
        for (Word word : orphanWords) {
            String wordId = String.valueOf(word.getId());
            List<WordAudioLink> audioLinks = database.getWordAudioDao().queryRaw(" WHERE WORD_ID = ?", wordId);
            for (WordAudioLink link : audioLinks) {
                audioIds.add(link.getAudioId());
            }
            database.getWordAudioDao().deleteInTx(audioLinks);
            // The history entries are deleted too, so statistics stop counting the word.
            database.getLogDao().deleteInTx(database.getLogDao().queryRaw(" WHERE WORD_ID = ?", wordId));
            // The word row goes last, after the rows that point at it.
            database.getWordDao().deleteByKey(word.getId());
        }
        // Must run after the words are deleted. The picture count only drops to 0 once they are
        // gone; run earlier, every picture would still look used.
        deleteOrphanPictures(orphanWords);
        if (!audioIds.isEmpty()) {
            // Likewise, this runs after the audio links are deleted.
            cleanUpAudios(audioIds);
        }

        for (String categoryId : affectedCategoryIds) {
            // Recomputed last, once the words are gone, with the caller's region and language
            // filter.
            updateCategoryProgress(categoryId, regionId, language);
        }
    }

    private static boolean containsCategory(Collection<Category> categories, String categoryId) {
        for (Category category : categories) {
            // Categories are matched by id, and null categories in the collection are skipped.
            if (category != null && categoryId.equals(category.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the history entries deleted, so statistics no longer count progress that was reset.
     */
    public void markProgressDirty(List<WordHistoryEntry> historyEntries) {
        for (WordHistoryEntry entry : historyEntries) {
            // The entries are kept, not deleted; WordQueries leaves out rows where IS_DELETED is
            // set.
            entry.setIsDeleted(true);
        }
        // All entries are updated in one transaction.
        database.getLogDao().updateInTx(historyEntries);
    }

    /**
     * Deletes the custom audios among the given ids that no word links to any more.
     */
    public void cleanUpAudios(Set<String> audioIds) {
        for (String audioId : audioIds) {
            // Counts links from any word, not only from the words just deleted.
            int links = queryCount(database.getWordAudioDao().getDatabase(), "SELECT COUNT(*) FROM WORD_AUDIO WHERE AUDIO_ID = ?", audioId);
            if (links == 0) {
                // Only custom audios are deleted; built-in ones stay even when nothing links to
                // them.
                database.getAudioDao().getDatabase().execSQL("DELETE FROM AUDIO WHERE ID = ? AND IS_CUSTOM = 1", new Object[]{audioId});
            }
        }
    }

    /**
     * Deletes the pictures of the given words that no stored word points at any more.
     */
    public void deleteOrphanPictures(List<Word> words) {
        // The map only removes duplicate ids, so each picture is checked once.
        Map<Long, Boolean> pictureIds = new HashMap<Long, Boolean>();
        for (Word word : words) {
            if (word != null && word.getPictureId() != null) {
                pictureIds.put(word.getPictureId(), true);
            }
        }
        for (Long pictureId : pictureIds.keySet()) {
            // Counts every stored word, so a picture still used by a word that was kept survives.
            int users = queryCount(database.getWordDao().getDatabase(), "SELECT COUNT(*) FROM WORD WHERE PICTURE_ID = ?", String.valueOf(pictureId));
            if (users == 0) {
                database.getPictureDao().deleteByKey(pictureId);
            }
        }
    }

    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Example: 3 gives "?,?,?", and 0 gives an empty string.
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }
}
