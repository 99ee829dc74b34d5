/*
 * Selects, searches, imports and updates vocabulary words stored in SQLite through greenDAO DAOs.
 * Most public methods wrap a private worker in an RxJava Single, Completable or Maybe, so the work
 * runs only when someone subscribes. Region id and native language are read from preferences on
 * most calls and decide which rows count, usually through "REG IS NULL OR REG = id" plus a
 * non-null translation column for the native language. Quiz building runs buildQuizQuestion, then
 * pickWordForReview, then findRandomWordInCategory, findRandomWordInProgress or learned-word
 * queries, and updateWordProgress writes the results back; both ends hold the same ReentrantLock.
 * Whenever word-category links or word statuses change, the affected categories are recomputed
 * through wordSource.updateCategoryProgress, and public static bridges call the private workers
 * and rethrow checked exceptions unchecked.
 */
package ru.prideren.data.repository;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Pair;

import com.google.common.collect.Lists;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.catalog.AppDatabase;
import app.catalog.DailyLimitInfo;
import app.catalog.Language;
import catalog.CatalogWord;
import app.catalog.WordSeeds;
import app.catalog.WordStatus;
import common.CategoryLoadResult;
import common.IdListJoiner;
import common.Optional;
import org.greenrobot.greendao.internal.SqlUtils;
import debug.TestMode;
import ru.prideren.data.entities.db.Category;
import entity.PartOfSpeech;
import ru.prideren.data.entities.db.WordHistoryEntry;
import app.language.LanguageProfile;
import app.settings.options.ScopeOption;
import app.settings.options.SortOrder;
import app.prefs.AppSettings;
import ru.prideren.data.entities.db.Word;
import study.StudySession;
import study.StudyStats;
import study.WordWithCards;
import study.WordWithTranslations;
import hirondelle.date4j.DateTime;
import app.ui.WordTextUtils;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class WordRepository {
    /**
     * Drives the Java-side random choices: whether a quiz pick tries fresh or in-progress words
     * first, which category and row offset are used, which of the top rows is returned, and which
     * cached options are drawn. Collections.shuffle calls use their own source.
     */
    private final Random random = new Random();
    /**
     * Held while buildQuizQuestion chooses a word and for the whole of updateWordProgress, so on
     * one repository instance a quiz pick cannot read rows in the middle of a progress write.
     */
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Handles word-category links, category progress recalculation, category lookups and the
     * deleteWords step; the word-side queries are built in this class.
     */
    private final WordDataSource wordSource;
    /**
     * Source of the word, category and history DAOs; raw SQL runs through
     * getWordDao().getDatabase().
     */
    private final AppDatabase database;
    /**
     * Read inside the workers for region, native language and review scope, so a settings change
     * applies to the next query built without rebuilding the repository.
     */
    private final AppSettings preferences;

    public WordRepository(AppDatabase database, AppSettings preferences, WordDataSource wordSource) {
        this.database = database;
        this.preferences = preferences;
        this.wordSource = wordSource;
    }

    /**
     * Finds stored words that equal any input word on both word text and native translation, and
     * returns each with the ids of all its categories. Each input word adds one OR-ed condition.
     * When a side is not exact, the column is wrapped in LOWER and the Java value is lowered with
     * the matching locale, so "Dog"/"Hund" and "dog"/"hund" compare equal. The inner join on
     * WORD_CATEGORY drops stored words that have no category link.
     */
    private List<WordWithTranslations> queryWordCategories(List<Word> words, Long regionId, Language nativeLanguage, boolean wordExact, boolean translationExact) {
        String wordExpr = wordExact ? "WORD" : "LOWER(WORD)";
        String translationExpr = translationExact ? nativeLanguage.getWordColumn() : "LOWER(" + nativeLanguage.getWordColumn() + ")";

        Locale appLocale = LanguageProfile.forCode(WordTextUtils.getEmptyString()).getLocale();
        Locale nativeLocale = LanguageProfile.forCode(nativeLanguage.getCode()).getLocale();

        List<String> conditions = new LinkedList<String>();
        for (Word word : words) {
            String processedWord = word.getWord();
            if (!wordExact) {
                processedWord = processedWord.toLowerCase(appLocale);
            }
            String processedTranslation = nativeLanguage.getTranslation(word);
            if (!translationExact) {
                processedTranslation = processedTranslation.toLowerCase(nativeLocale);
            }
            // sqlEscapeString wraps each value in single quotes and doubles any quote inside it,
            // so a word such as it's stays one literal inside the condition.
            conditions.add("(" + wordExpr + " = " + DatabaseUtils.sqlEscapeString(processedWord) + " AND " + translationExpr + " = " + DatabaseUtils.sqlEscapeString(processedTranslation) + ")");
        }

        // With no input words the WHERE clause would be an empty "()", so the method returns
        // before building the query.
        if (conditions.isEmpty()){
            return Collections.emptyList();
        }

        StringBuilder sql = new StringBuilder("SELECT ");

        // All word columns come first under alias W, so readEntity(cursor, 0) can rebuild the Word
        // from column 0; CATEGORIES_IDS sits after them and is found by name.
        SqlUtils.appendColumns(sql, "W", database.getWordDao().getAllColumns());

        // GROUP BY W.ID below collapses each word's link rows into one, and GROUP_CONCAT joins
        // their category ids; links to categories a and b give "a,b".
        sql.append(", GROUP_CONCAT(WC.CATEGORY_ID, ',') AS CATEGORIES_IDS");

        sql.append(" FROM WORD W INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID");
        sql.append(" WHERE (")
                .append(TextUtils.join(" OR ", conditions))
                .append(")");
        // Words with no region are shared by all regions, so they pass this filter whatever region
        // is set.
        if (regionId != null) {
            sql.append(" AND (W.REG IS NULL OR W.REG = ").append(regionId).append(")");
        }
        sql.append(" GROUP BY W.ID");

        Cursor cursor = database.getWordDao().getDatabase().rawQuery(sql.toString(), null);

        List<WordWithTranslations> result = new ArrayList<WordWithTranslations>();
        while(cursor.moveToNext()){
            // readEntity reads only the leading word columns; the aggregate column is read
            // separately just after.
            Word word = database.getWordDao().readEntity(cursor, 0);

            String categoriesString = cursor.getString(cursor.getColumnIndex("CATEGORIES_IDS"));
            // The inner join gives every returned word at least one link, so the string holds one
            // or more ids; "a,b" splits into ["a", "b"].
            String[] categoryIds = categoriesString.split(",");
            result.add(new WordWithTranslations(word, Arrays.asList(categoryIds)));
        }
        // Closed once all rows are read; the list built from them no longer depends on the cursor.
        cursor.close();

        return result;
    }

    /**
     * Looks a word up by its external source and external id using bound parameters, and returns
     * the first match or null when none exists.
     */
    private Word findWordByExternalId(String extSource, String extSourceId) {
        List<Word> words = database.getWordDao().queryRaw(
                " WHERE EXT_SOURCE = ? AND EXT_SOURCE_ID = ? LIMIT 1", extSource, extSourceId);

        if (words.isEmpty()) {
            return null;
        }

        return words.get(0);
    }

    /**
     * Returns when the next learned word becomes due for review, in Unix seconds, or null if no
     * learned word with an offset matches. Rows are limited to the current region and native
     * language, and also to selected categories when the review scope is SELECTED. The smallest
     * TS_LAST_DISPLAYED + OFFSET_TO_NEXT_DISPLAY wins.
     */
    private Long getNextReviewTime() {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Boolean selectedOnly = null;
        // selectedOnly stays null unless the scope is SELECTED, and that null is what
        // selectedFilter receives for any other scope.
        if (preferences.getReviewWordsFromCategories() == ScopeOption.SELECTED) {
            selectedOnly = true;
        }

        List<Word> words = this.database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .joinCategory(null)
                .selectedFilter(selectedOnly)
                .whereHasOffset()
                .status(WordStatus.LEARNED)
                .orderBy("TS_LAST_DISPLAYED + OFFSET_TO_NEXT_DISPLAY ASC")
                .limit(1)
                .build());

        if (words.isEmpty()) {
            return null;
        } else {
            Word word = words.get(0);
            // The result is 30 seconds early, matching the 30-second slack in the due checks of
            // pickWordForReview; last displayed 1000 with offset 600 gives 1570.
            return word.getTsLastDisplayed() + word.getOffsetToNextDisplay() - 30L;
        }
    }

    /**
     * Chooses one quiz word, or null, by trying tiers in order: a fresh NEW word from a selected
     * unfinished category (4 in 11 calls, only when a daily limit exists), an in-progress word (6
     * in 11), a due learned word, an in-progress word again without the coin toss, a fresh word
     * again, and finally a combined query over in-progress and learned rows. The flags and the
     * daily limit gate each tier, and the first non-null result is returned.
     */
    private Word pickWordForReview(Long excludeWordId, DailyLimitInfo limitInfo, boolean requireCategories, boolean allowNew, boolean allowLearned, boolean skipLimit) throws Exception {
        // Unix seconds, the unit that TS_LAST_DISPLAYED and the offset columns are compared in;
        // nowStr is the same value pasted into SQL text.
        long now = System.currentTimeMillis() / 1000L;
        String nowStr = Long.toString(now);

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Boolean selectedOnly = null;
        if (preferences.getReviewWordsFromCategories() == ScopeOption.SELECTED) {
            selectedOnly = true;
        }

        // new
        Callable<Word> selectNewWord = () -> findRandomWordInCategory(nativeLanguage, regionId, excludeWordId, now);
        // inprogress
        Callable<Word> selectInProgressWord = () -> findRandomWordInProgress(regionId, nativeLanguage, excludeWordId, now, nowStr);

        // Counted once per pick and used both to gate the in-progress tiers and in the daily-limit
        // arithmetic.
        int newInProgressCount = WordQueries.countWordsInProgress(database.getWordDao().getDatabase(), regionId, nativeLanguage);

        // With allowNew true, not blocked and the limit reached, this is false when skipLimit is
        // false and true when skipLimit is true.
        boolean canUseNew = allowNew && !limitInfo.isBlocked() && (!limitInfo.isLimitReached() || skipLimit);
        // Adds a room check for fresh words: the used count plus words already in progress must
        // stay below the limit. With limit 10 and 6 used, 3 in progress gives 9 < 10 and allows
        // fresh words, while 4 in progress blocks them unless skipLimit is set or the limit is
        // null.
        boolean canUseCategory = requireCategories && canUseNew && (limitInfo.getLimit() == null || limitInfo.getUsedCount() + newInProgressCount < limitInfo.getLimit() || skipLimit);

        // nextInt(11) yields 0 to 10, so the test passes for 4 of the 11 values. With no limit
        // this early tier is skipped, and fresh words are reached only in the later tier.
        if (canUseCategory && limitInfo.getLimit() != null && random.nextInt(11) <= 3) {
            Word word = selectNewWord.call();
            if (word != null) {
                return word;
            }
        }

        // Passes for 0 to 5, which is 6 of the 11 values, and only when at least one word is in
        // progress.
        if (canUseNew && newInProgressCount > 0 && random.nextInt(11) <= 5) {
            Word word = selectInProgressWord.call();
            if (word != null) {
                return word;
            }
        }

        // Select random learned word
        if (allowLearned) {
            // Due learned words, earliest due first and then fewest repeats; one of the first five
            // is chosen at random so that consecutive picks vary.
            List<Word> words = this.database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                    .joinCategory(null)
                    .selectedFilter(selectedOnly)
                    .excludeId(excludeWordId)
                    .status(WordStatus.LEARNED)
                    .whereDue(now)
                    .orderBy("TS_LAST_DISPLAYED + OFFSET_TO_NEXT_DISPLAY ASC, COUNT_REPEATED ASC")
                    .limit(5)
                    .build());

            if (words.size() > 0) {
                return words.get(random.nextInt(words.size()));
            }
        }

        // Reached when the coin toss skipped in-progress words or no learned word was due, so
        // in-progress words are now tried without chance.
        if (canUseNew && newInProgressCount > 0){
            Word word = selectInProgressWord.call();
            if (word != null) {
                return word;
            }
        }

        // Fresh words without the coin toss; canUseCategory already carries the limit checks.
        if (canUseCategory) {
            Word word = selectNewWord.call();
            if (word != null) {
                return word;
            }
        }

        // Last-resort pool: in-progress words need a selected category, and learned words need one
        // only when the scope is SELECTED.
        List<String> conditions = new ArrayList<String>(2);
        if (canUseNew) {
            conditions.add("(T.STATUS = " + WordStatus.NEW_IN_PROGRESS + " AND C.IS_SELECTED > 0)");
        }
        if (allowLearned) {
            conditions.add("(T.STATUS = " + WordStatus.LEARNED + (selectedOnly == null ? ")" : " AND C.IS_SELECTED > 0)"));
        }
        // Both new and learned words are disallowed, so no pool remains.
        if (conditions.isEmpty()) {
            return null;
        }
        // A row is due with 30 seconds of slack (now − last display + 30 ≥ offset); the rows
        // undisplayed longest come first, and one of up to five is drawn.
        List<Word> words = this.database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .joinCategory(null)
                .excludeId(excludeWordId)
                .where("(" + TextUtils.join(" OR ", conditions) + ")")
                .where(nowStr + "- TS_LAST_DISPLAYED + 30 >= OFFSET_TO_NEXT_DISPLAY")
                .orderBy(nowStr + "- TS_LAST_DISPLAYED DESC ")
                .limit(5)
                .build());
        if (words.size() > 0) {
            return words.get(random.nextInt(words.size()));
        }

        // Same query without excluding the given word
        words = this.database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .joinCategory(null)
                .where("(" + TextUtils.join(" OR ", conditions) + ")")
                .where(nowStr + "- TS_LAST_DISPLAYED + 30 >= OFFSET_TO_NEXT_DISPLAY")
                .orderBy(nowStr + "- TS_LAST_DISPLAYED DESC ")
                .limit(1)
                .build());
        // The final query drops the exclusion and takes a single row, so it can return the
        // excluded word when that is the only match; it gives null only when the pool is empty.
        return words.isEmpty() ? null : words.get(0);
    }

    /**
     * Builds a four-option list for a quiz: the word itself plus three other stored words,
     * shuffled. Candidates can come from any category, since the subquery joins every word's
     * links; the related categories only feed the ranking. Candidates must differ from the word by
     * id and by lower-cased text, must have the native translation and must fit the region.
     * Returns an empty list when an input is missing or fewer than three candidates come back.
     */
    private List<Word> getSimilarWords(Word word, List<Category> relatedCategories) {
        if (word == null || relatedCategories == null || relatedCategories.isEmpty()) {
            return Collections.emptyList();
        }
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Locale appLocale = LanguageProfile.forCode(WordTextUtils.getEmptyString()).getLocale();
        final int count = 3;

        // Only selected categories named in the native language count as preferred in the
        // IS_SELECTED ranking term.
        List<Category> filteredCategories = new ArrayList<Category>();
        for (Category c : relatedCategories) {
            if (c.isSelected() && !TextUtils.isEmpty(nativeLanguage.getCategoryName(c))) {
                filteredCategories.add(c);
            }
        }

        // POS holds part-of-speech bit flags, and null counts as 0. With 0 the "POS_NORM & 0" term
        // is 0 for every row, so it no longer affects the order.
        int wordPosition = word.getPartsOfSpeech() == null ? 0 : word.getPartsOfSpeech();

        // Candidates are ordered by selected category, matching part of speech, status and similar length
        String templateRaw = " WHERE ID IN (SELECT DISTINCT TMP.ID FROM " +
                "(SELECT " +
                "W.ID, " +
                "W.WORD, " +
                "C.IS_SELECTED, " +
                "CASE WHEN POS IS NULL THEN 0 ELSE POS END AS POS_NORM, " +
                "CASE WHEN C.ID IN (%s) THEN 1 ELSE 0 END AS IS_SELECTED, " + // %s - 1
                "CASE WHEN STATUS IN (%s) THEN 1 ELSE 0 END AS IS_NEW_OR_KNOWN " + // %s - 2
                "FROM WORD W " +
                "INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID " +
                "INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID " +
                "WHERE 1 " +
                "    AND W.ID != %s " + // %s - 3
                "    %s " + // %s - 4
                "    AND W.%s IS NOT NULL " +  // %s - 5
                "    AND LOWER(W.WORD) != %s " + // %s - 6
                ") AS TMP ORDER BY " +
                "   TMP.IS_SELECTED DESC, " +
                "   CASE WHEN TMP.POS_NORM & %s THEN 1 ELSE 0 END DESC, " + // %s - 7
                "   TMP.IS_NEW_OR_KNOWN ASC, " +
                "   ABS(LENGTH(TMP.WORD) - %s) ASC, " + // %s - 8
                "   RANDOM() " +
                "LIMIT %s" + // %s - 9
                ")";
        // The arguments fill the numbered placeholders in order. For a word "table" with flag 2,
        // the length term becomes ABS(LENGTH(TMP.WORD) - 5) and the POS term POS_NORM & 2, so rows
        // sharing flag 2 rank higher within each IS_SELECTED group, and closer lengths break later
        // ties.
        String sql = String.format(templateRaw,
                IdListJoiner.joinCategoryIds(filteredCategories), // 1
                TextUtils.join(",", Arrays.asList(WordStatus.NEW, WordStatus.ALREADY_KNOWN)), // 2
                word.getId(), // 3
                regionId != null ? (" AND (W.REG IS NULL OR W.REG = " + regionId + ")") : "", // 4
                nativeLanguage.getWordColumn(), // 5
                DatabaseUtils.sqlEscapeString(word.getWord().toLowerCase(appLocale)), // 6
                wordPosition, // 7
                word.getWord().length(), // 8
                count // 9
        );
        List<Word> words = database.getWordDao().queryRaw(sql);
        // Exactly three options besides the word are required; a shorter result yields no options
        // at all rather than a partial set.
        if (words.size() != count) {
            return Collections.emptyList();
        }
        List<Word> otherWords = new ArrayList<Word>(4);
        otherWords.add(word);
        otherWords.addAll(words);
        // Shuffling puts the correct word at a random position among the four.
        Collections.shuffle(otherWords);
        return otherWords;
    }

    /**
     * Loads words for the filter screens. Filters cover categories named in the native language
     * (system, custom or both), optional category ids, word ids and statuses, then region and a
     * non-null native translation. SearchOrder decides the ordering, and WORD_IDS_PASSED with ids
     * keeps the caller's order.
     */
    private List<Word> queryWords(boolean selectSystem, boolean selectCustom, List<Long> wordIds, List<WordStatus> wordStatuses, List<String> categoryIds, SearchOrder wordsOrder) {
        // List without system and custom words makes no sense
        if (!selectSystem && !selectCustom) {
            return Collections.emptyList();
        }

        // "1" is an always-true SQL term, used when both system and custom categories are wanted,
        // so the later " AND ..." parts can follow it.
        String categorySysCustomConstraint = "1";
        if (selectSystem && !selectCustom) {
            categorySysCustomConstraint = "C.IS_CUSTOM = 0";
        } else if (!selectSystem) {
            categorySysCustomConstraint = "C.IS_CUSTOM = 1";
        }

        String categoryConstraint = "";
        if (categoryIds != null && !categoryIds.isEmpty()) {
            List<String> escapedCategoryIds = new ArrayList<String>(categoryIds.size());
            // Category ids are strings, so each is escaped into a quoted literal.
            for (String categoryId : categoryIds) {
                escapedCategoryIds.add(DatabaseUtils.sqlEscapeString(categoryId));
            }
            categoryConstraint = " AND C.ID IN (" + TextUtils.join(",", escapedCategoryIds) + ")";
        }

        String wordIdConstraint = "";
        if (wordIds != null && !wordIds.isEmpty()) {
            wordIdConstraint = " AND W.ID IN (" + IdListJoiner.joinIds(wordIds, 0L) + ")";
        }

        String wordStatusConstraint = "";
        if (wordStatuses != null && !wordStatuses.isEmpty()) {
            wordStatusConstraint = " AND W.STATUS IN (" + TextUtils.join(",", wordStatuses) + ")";
        }

        // Distinct ids of words linked to at least one matching category; the extra "SELECT 0" row
        // adds the id 0 to that set.
        String uniqueIdSql = " SELECT DISTINCT W.id" +
                " FROM WORD W" +
                " INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.id" +
                " INNER JOIN CATEGORY C ON C.id = WC.CATEGORY_ID AND C." + preferences.getNativeLanguage().getCategoryColumn() + " IS NOT NULL" +
                " WHERE " + categorySysCustomConstraint + categoryConstraint + wordIdConstraint + wordStatusConstraint +
                " UNION ALL SELECT 0";

        Long regionId = preferences.getRegion().getId();

        // The caller's order is rebuilt in SQL: each chunk of up to 100 ids becomes an inline
        // table of (ORD, WRD_ID) rows, joined to WORD and sorted by ORD. Ids [42, 7] give "SELECT
        // 0 AS ORD,42 AS WRD_ID UNION ALL SELECT 1,7". Chunks are appended in sequence, so the
        // order holds across chunks even though ORD restarts at 0. In this branch only the region
        // and translation filters apply, and ids with no matching row are dropped.
        if (wordsOrder == SearchOrder.WORD_IDS_PASSED && wordIds != null && !wordIds.isEmpty()) {
            List<Word> words = new ArrayList<Word>(wordIds.size());
            for (List<Long> partWordIds : Lists.partition(wordIds, 100)) {
                StringBuilder sql = new StringBuilder();
                sql.append("SELECT ");
                // Columns are prefixed with the table name WORD, so readEntity(cursor, 0) can read
                // them from the first column.
                SqlUtils.appendColumns(sql, "WORD", database.getWordDao().getAllColumns());

                sql.append(" FROM (SELECT 0 AS ORD,").append(partWordIds.get(0)).append(" AS WRD_ID");
                for (int i = 1; i < partWordIds.size(); i++) {
                    sql.append(" UNION ALL SELECT ").append(i).append(",").append(partWordIds.get(i));
                }
                sql.append(") tmp INNER JOIN WORD ON tmp.WRD_ID = WORD.ID");
                if (regionId != null) {
                    sql.append(" AND (REG IS NULL OR REG = ").append(regionId).append(")");
                }
                sql.append(" AND ").append(preferences.getNativeLanguage().getWordColumn()).append(" IS NOT NULL");
                sql.append(" ORDER BY tmp.ORD");
                Cursor cursor = database.getWordDao().getDatabase().rawQuery(sql.toString(), null);

                while (cursor.moveToNext()) {
                    words.add(database.getWordDao().readEntity(cursor, 0));
                }
                cursor.close();
            }
            return words;
        } else {
            String sql = " WHERE id IN (" + uniqueIdSql + ")" +
                    (regionId != null ? " AND (REG IS NULL OR REG = " + regionId + ")" : "") +
                    " AND " + preferences.getNativeLanguage().getWordColumn() + " IS NOT NULL";

            // RANDOM() shuffles in SQL; ALPHABET sorts in Java after loading, and NONE keeps
            // whatever order the database returns.
            sql += wordsOrder == SearchOrder.RANDOM ? " ORDER BY RANDOM()" : "";

            List<Word> words = database.getWordDao().queryRawCreate(sql).list();
            if (wordsOrder == SearchOrder.ALPHABET) {
                Collections.sort(words, WordRepository::compareWordsIgnoringArticles);
            }
            return words;
        }
    }

    /**
     * Adds a word to a category. A stored word whose external source and id both match is reused
     * instead of inserting. Otherwise the passed object itself has its native translation
     * rewritten through setTranslation and is inserted, which gives it its id. The link to the
     * target category is inserted in both cases, and category progress is recomputed only on
     * request.
     */
    private Word importWord(Word sourceWord, String targetCategoryId, boolean refreshCategory) throws Exception {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();

        Word word = null;
        // Both external fields must be non-empty for the lookup; otherwise the word is always
        // inserted as new.
        if (!TextUtils.isEmpty(sourceWord.getExtSource()) && !TextUtils.isEmpty(sourceWord.getExtSourceId())) {
            word = findWordByExternalId(sourceWord.getExtSource(), sourceWord.getExtSourceId());
        }

        if (word == null) {
            word = sourceWord;
            // Without a native language, both the translation step and the later progress refresh
            // are skipped.
            if (nativeLanguage != null){
                nativeLanguage.setTranslation(word, nativeLanguage.getRawTranslation(word), true);
            }
            database.getWordDao().insert(word);
        }

        // For a fresh word, word.getId() is the key that the insert just above set on the object.
        wordSource.insertWordCategories(Collections.singletonList(new Pair<Long, String>(word.getId(), targetCategoryId)));

        if (refreshCategory && nativeLanguage != null) {
            wordSource.updateCategoryProgress(targetCategoryId, regionId, nativeLanguage);
        }

        return word;
    }

    /**
     * Reports whether any word with a native translation has a non-empty value in at least one
     * transcription field of the region's transcription scheme. Fields [A, B] produce "(A IS NOT
     * NULL AND A != '') OR (B IS NOT NULL AND B != '')".
     */
    private Boolean hasTranscriptions() throws Exception {
        List<String> transcriptionFields = Word.transcriptionFields(preferences.getRegion().getTranscriptionId());
        List<String> conditions = new ArrayList<String>(transcriptionFields.size());
        for (String field : transcriptionFields) {
            conditions.add("(" + field + " IS NOT NULL AND " + field + " != '')");
        }
        long wordsWithTranscriptionsCount = WordDataSource.queryCount(database.getWordDao().getDatabase(), "SELECT COUNT(*) FROM WORD WHERE " +
                preferences.getNativeLanguage().getWordColumn() + " IS NOT NULL AND (" + TextUtils.join(" OR ", conditions) + ")");
        return wordsWithTranscriptionsCount > 0;
    }

    /**
     * Links existing words to a category in chunks of 100. Links are built from the loaded words
     * rather than the raw ids, so ids with no row in WORD are skipped. Progress is recomputed
     * once, after all chunks.
     */
    private void assignWordsToCategory(List<Long> wordIds, String categoryId) throws Exception {
        for (List<Long> wordIdPartition : Lists.partition(wordIds, 100)) {
            // Loads only ids that exist, 100 at a time, which keeps each IN list bounded.
            List<Word> existingWords = database.getWordDao().queryRaw(" WHERE ID IN (" + IdListJoiner.joinIds(wordIdPartition, 0L) + ")");
            List<Pair<Long, String>> pairs = new ArrayList<Pair<Long, String>>(existingWords.size());

            for (Word word : existingWords) {
                pairs.add(new Pair<Long, String>(word.getId(), categoryId));
            }

            wordSource.insertWordCategories(pairs);
        }

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();

        wordSource.updateCategoryProgress(categoryId, regionId, nativeLanguage);
    }

    /**
     * Saves a word again with its native translation rewritten through setTranslation. The source
     * is detached from the DAO's identity scope first, so a later load does not return that cached
     * instance; update then writes the copy to the row with the copy's key.
     */
    private Word copyWord(Word source) throws Exception {
        Language nativeLanguage = preferences.getNativeLanguage();
        database.getWordDao().detach(source);
        Word copy = new Word(source);
        nativeLanguage.setTranslation(copy, nativeLanguage.getRawTranslation(copy), true);
        database.getWordDao().update(copy);
        return copy;
    }

    /**
     * Finds words equal to the text, or, when the language has a prefix pattern, words made of
     * that prefix followed by the text at the end. Only words with a native translation in the
     * region count. Each comes back with its categories that are named in the native language.
     */
    private List<WordWithCards> searchWordsByText(boolean caseSensitive, String wordText, Pattern prefixPattern, Language nativeLanguage, Long regionId) throws Exception {
        String wordExpr = caseSensitive ? "WORD" : "LOWER(WORD)";

        List<String> wordConditions = new LinkedList<String>();
        wordConditions.add(wordExpr + " = " + DatabaseUtils.sqlEscapeString(wordText));

        if (prefixPattern != null) {
            // The text goes through Pattern.quote, so regex characters in it match literally. For
            // case-insensitive text "cat" the regex is the prefix pattern followed by
            // "(?i:\Qcat\E)$", and the inline flag group limits case folding to the word part.
            wordConditions.add(wordExpr + " REGEXP " + DatabaseUtils.sqlEscapeString(prefixPattern + (caseSensitive ? ("(?:" + Pattern.quote(wordText)) : ("(?i:" + Pattern.quote(wordText))) + ")$"));
        }

        StringBuilder sql = new StringBuilder("SELECT ");

        SqlUtils.appendColumns(sql, "W", database.getWordDao().getAllColumns());

        sql.append(", GROUP_CONCAT(WC.CATEGORY_ID, ',') AS CATEGORIES_IDS");

        sql.append(" FROM WORD W INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID");
        sql.append(" WHERE (")
                .append(TextUtils.join(" OR ", wordConditions))
                .append(")");
        sql.append(" AND W.")
                .append(nativeLanguage.getWordColumn())
                .append(" IS NOT NULL");
        if (regionId != null) {
            sql.append(" AND (W.REG IS NULL OR W.REG = ").append(regionId).append(")");
        }
        sql.append(" GROUP BY W.ID");

        Cursor cursor = database.getWordDao().getDatabase().rawQuery(sql.toString(), null);

        // An empty result returns before the category table is loaded.
        if (cursor.getCount() == 0) {
            cursor.close();
            return Collections.emptyList();
        }

        List<WordWithCards> result = new ArrayList<WordWithCards>(cursor.getCount());

        Map<String, Category> categoryMap = new HashMap<String, Category>();
        // Only categories named in the native language are mapped, so ids of other categories are
        // dropped below and a word can come back with an empty category list.
        List<Category> namedCategories = database.getCategoryDao().queryRaw(" WHERE " + nativeLanguage.getCategoryColumn() + " IS NOT NULL");
        for (Category category : namedCategories) {
            categoryMap.put(category.getId(), category);
        }

        while (cursor.moveToNext()) {
            Word word = database.getWordDao().readEntity(cursor, 0);

            String categoriesString = cursor.getString(cursor.getColumnIndex("CATEGORIES_IDS"));
            String[] categoryIds = categoriesString.split(",");

            List<Category> categories = new ArrayList<Category>(categoryIds.length);
            for (String ctgId : categoryIds) {
                if (categoryMap.containsKey(ctgId)) {
                    categories.add(categoryMap.get(ctgId));
                }
            }

            result.add(new WordWithCards(word, categories));
        }
        cursor.close();

        return result;
    }

    /**
     * Wraps the nullable due time in Optional, because an RxJava Single cannot emit null.
     */
    private Optional<Long> getNextReviewResult() throws Exception {
        Long nextReviewAt = getNextReviewTime();
        return nextReviewAt == null ? Optional.empty() : Optional.of(nextReviewAt);
    }

    /**
     * Chooses the quiz word under the lock so two concurrent calls do not pick words from the same
     * state. Priority: the test word in test mode, then the preferred word, then the regular
     * picker. The lock is released even if picking throws.
     */
    private Optional<StudySession> buildQuizQuestion(Long preferredWordId, Long excludeWordId, DailyLimitInfo limits, boolean requireCategories, boolean allowNew, boolean allowLearned, boolean skipLimit, boolean requireSimilarWords) throws Exception {
        Word word = null;
        lock.lock();
        try {

        if (TestMode.enabled) {
            word = WordSeeds.getTestWord(this.database);
        }

        if (word == null && preferredWordId != null) {
            // When loadByRowId finds nothing, the regular picker still runs.
            word = database.getWordDao().loadByRowId(preferredWordId);
        }

        if (word == null) {
            word = pickWordForReview(excludeWordId, limits, requireCategories, allowNew, allowLearned, skipLimit);
        }

        } finally {
            lock.unlock();
        }

        // When no source gives a word, the result is an empty Optional and the category and option
        // lookups are skipped.
        if (word == null) {
            return Optional.empty();
        }

        // Both category lists come from wordSource with different flag pairs; the first is the one
        // extended below for learned words.
        List<Category> selectedCategoriesInNativeLanguage = wordSource.getCategoriesForWord(word, true, true);
        List<Category> allCategoriesInNativeLanguage = wordSource.getCategoriesForWord(word, false, false);
        // Four-option lists are built only on request and only for words that are not NEW; fresh
        // words get an empty list.
        List<Word> similarWords = requireSimilarWords && word.getStatusEnum() != WordStatus.NEW ? getSimilarWords(word, allCategoriesInNativeLanguage) : Collections.<Word>emptyList();

        // A learned word with nothing in the first list borrows categories from the second: first
        // those with progress above zero and a native name, and if there are none, any with a
        // native name. The first list must be mutable for these adds.
        if (selectedCategoriesInNativeLanguage.isEmpty() && word.getStatus() == WordStatus.LEARNED.getValue()) {
            Language nativeLanguage = preferences.getNativeLanguage();
            for (Category category : allCategoriesInNativeLanguage) {
                if (category.getProgress() > 0.0F && !TextUtils.isEmpty(nativeLanguage.getCategoryName(category))) {
                    selectedCategoriesInNativeLanguage.add(category);
                }
            }
            if (selectedCategoriesInNativeLanguage.isEmpty()) {
                for (Category category : allCategoriesInNativeLanguage) {
                    if (!TextUtils.isEmpty(nativeLanguage.getCategoryName(category))) {
                        selectedCategoriesInNativeLanguage.add(category);
                    }
                }
            }
        }
        return Optional.of(new StudySession(word, selectedCategoriesInNativeLanguage, allCategoriesInNativeLanguage, similarWords));
    }

    /**
     * Picks a fresh NEW word from one randomly chosen category that is selected, named in the
     * native language, not fully learned (PROGRESS below 1.0) and linked to at least one word.
     * Inside that category it first tries words passing whereNotDisplayedSince(now), then any NEW
     * word. Each attempt counts up to 600 candidates and reads one at a random offset. Only that
     * one category is tried per call.
     */
    private Word findRandomWordInCategory(Language nativeLanguage, Long regionId, Long excludeWordId, long currentlyDisplayedAt) throws Exception {
        // Selected categories which are not completely learned yet
        List<Category> selectedCategories = database.getCategoryDao().queryRaw(
                " WHERE ID IN (SELECT DISTINCT CATEGORY_ID FROM WORD_CATEGORY WHERE CATEGORY_ID IN (SELECT ID FROM CATEGORY WHERE IS_SELECTED = 1 AND "
                        + nativeLanguage.getCategoryColumn() + " IS NOT NULL AND PROGRESS < 1.0))");

        if (selectedCategories.isEmpty()) {
            return null;
        }

        // The draw is uniform over categories and is not weighted by how many words each holds.
        Category selectedCategory = selectedCategories.get(random.nextInt(selectedCategories.size()));

        // Counts through a subquery capped at 600 rows, so the random offset below stays between 0
        // and 599; 250 candidates give an offset from 0 to 249.
        int candidateCount = WordDataSource.queryCount(database.getWordHistoryDao().getDatabase(),
                "SELECT COUNT(*) AS COUNT FROM (" + new WordQueryBuilder("T", regionId, nativeLanguage)
                        .withPrefix("SELECT T.ID FROM WORD T")
                        .joinCategory(selectedCategory.getId())
                        .status(WordStatus.NEW)
                        .excludeId(excludeWordId)
                        .whereNotDisplayedSince(currentlyDisplayedAt)
                        .limit(600)
                        .build() + ")");
        // With zero candidates the method moves straight to the looser query.
        if (candidateCount > 0) {
            List<Word> selectedWords = database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                    .joinCategory(selectedCategory.getId())
                    .status(WordStatus.NEW)
                    .excludeId(excludeWordId)
                    .whereNotDisplayedSince(currentlyDisplayedAt)
                    .limit(1)
                    .offset(random.nextInt(candidateCount))
                    .build());
            // Rows can change between the count and this read, so an empty result falls through to
            // the next attempt.
            if (!selectedWords.isEmpty()) {
                return selectedWords.get(0);
            }
        }

        // Falls back to new words without the display time restriction
        candidateCount = WordDataSource.queryCount(database.getWordHistoryDao().getDatabase(),
                "SELECT COUNT(*) AS COUNT FROM (" + new WordQueryBuilder("T", regionId, nativeLanguage)
                        .withPrefix("SELECT T.ID FROM WORD T")
                        .joinCategory(selectedCategory.getId())
                        .status(WordStatus.NEW)
                        .excludeId(excludeWordId)
                        .limit(600)
                        .build() + ")");
        if (candidateCount > 0) {
            List<Word> selectedWords = database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                    .joinCategory(selectedCategory.getId())
                    .status(WordStatus.NEW)
                    .excludeId(excludeWordId)
                    .limit(1)
                    .offset(random.nextInt(candidateCount))
                    .build());
            if (!selectedWords.isEmpty()) {
                return selectedWords.get(0);
            }
        }

        return null;
    }

    /**
     * Returns one of up to five due in-progress words from selected categories, ranked by time
     * since last display and chosen at random, or null when none match.
     */
    private Word findRandomWordInProgress(Long regionId, Language nativeLanguage, Long excludeWordId, long currentlyDisplayedAt, String currentlyDisplayedAtStr) throws Exception {
        List<Word> words = this.database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .joinCategory(null)
                .selectedFilter(Boolean.TRUE)
                .excludeId(excludeWordId)
                .status(WordStatus.NEW_IN_PROGRESS)
                .whereDue(currentlyDisplayedAt)
                .orderBy(currentlyDisplayedAtStr + "- TS_LAST_DISPLAYED DESC ")
                .limit(5)
                .build());

        return words.size() > 0 ? words.get(random.nextInt(words.size())) : null;
    }

    /**
     * Loads a word by row id. When it is meant to be edited, it is detached from the identity
     * scope, so changes to the returned object do not touch the instance that other loads share.
     */
    private Word loadWordForUpdate(Long wordId, boolean isUpdatable) throws Exception {
        Word word = database.getWordDao().loadByRowId(wordId);
        if (isUpdatable) {
            database.getWordDao().detach(word);
        }
        return word;
    }

    private Word getWordById(Long wordId) throws Exception {
        return database.getWordDao().loadByRowId(wordId);
    }

    /**
     * Builds study sessions for a filtered word list. Each word gets its categories and, in the
     * multiple-choice mode, four shuffled options drawn from a cache of candidates grouped by part
     * of speech and word length. Candidate queries run once per part-of-speech group, not once per
     * word.
     */
    private List<StudySession> findWordsWithFilter(boolean selectSystem, boolean selectCustom, List<Long> wordIds, List<WordStatus> wordStatuses, List<String> categories, SearchOrder wordsOrder, boolean oneTwoFourVariantsQuiz) throws Exception {
        List<Word> words = queryWords(selectSystem, selectCustom, wordIds, wordStatuses, categories, wordsOrder);

        if (words.isEmpty()) {
            return Collections.emptyList();
        }

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();

        Map<String, Category> allCategories = new HashMap<String, Category>();
        List<Category> selectedCategories = new ArrayList<Category>();
        // Every category is kept by id for lookups. The ranking set holds those named in the
        // native language that are either selected or among the requested ids.
        for (Category category : database.getCategoryDao().loadAll()) {
            allCategories.put(category.getId(), category);
            if (!TextUtils.isEmpty(nativeLanguage.getCategoryName(category)) && (category.isSelected() || (categories != null && categories.contains(category.getId())))) {
                selectedCategories.add(category);
            }
        }

        // Categories IDs for words
        String categoryIdsSql = "SELECT DISTINCT WC.WORD_ID, " +
                "GROUP_CONCAT(WC.CATEGORY_ID, ',') AS CATEGORIES_IDS " +
                "FROM WORD_CATEGORY WC " +
                "INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID " +
                "WHERE WORD_ID IN (" + IdListJoiner.joinWordIds(words) + ") " +
                "GROUP BY WORD_ID";

        // Maps each word id to its Category objects from the comma-joined ids; words without links
        // get no entry and later receive an empty list.
        Cursor cursor = database.getWordDao().getDatabase().rawQuery(categoryIdsSql, null);
        Map<Long, List<Category>> cardTranslations = new HashMap<Long, List<Category>>();
        while (cursor.moveToNext()) {
            long wordId = cursor.getLong(cursor.getColumnIndex("WORD_ID"));
            String categoriesString = cursor.getString(cursor.getColumnIndex("CATEGORIES_IDS"));
            List<Category> translations = new ArrayList<Category>();
            for (String categoryId : categoriesString.split(",")) {
                translations.add(allCategories.get(categoryId));
            }
            cardTranslations.put(wordId, translations);
        }
        cursor.close();

        Map<Long, List<Word>> variants = new HashMap<Long, List<Word>>();
        if (oneTwoFourVariantsQuiz) {
            // Key 0 counts words without a part of speech, and each flag key counts the words that
            // have that bit; a word flagged 1|4 adds one to both keys.
            Map<Integer, Integer> partsOfSpeechCounter = new HashMap<Integer, Integer>(PartOfSpeech.values().length + 1);
            partsOfSpeechCounter.put(0, 0);
            for (PartOfSpeech p : PartOfSpeech.values()) {
                partsOfSpeechCounter.put(p.getFlag(), 0);
            }
            for (Word w : words) {
                Integer pos = w.getPartsOfSpeech();
                if (pos == null || pos == 0) {
                    partsOfSpeechCounter.put(0, partsOfSpeechCounter.get(0) + 1);
                } else {
                    for (PartOfSpeech p : PartOfSpeech.values()) {
                        if ((pos & p.getFlag()) > 0) {
                            partsOfSpeechCounter.put(p.getFlag(), partsOfSpeechCounter.get(p.getFlag()) + 1);
                        }
                    }
                }
            }

            int maxLength = 0;
            Map<Integer, Map<Integer, List<Word>>> cachedVariants = new HashMap<Integer, Map<Integer, List<Word>>>(partsOfSpeechCounter.size());
            // Runs one candidate query per group that has words. The limit is ten per word, capped
            // at 64: 3 words give 30 and 10 words give 64. The group map is created before the
            // query, so a group exists even when the query returns nothing.
            for (int pos : partsOfSpeechCounter.keySet()) {
                int count = partsOfSpeechCounter.get(pos);
                if (count == 0) {
                    continue;
                }
                cachedVariants.put(pos, new HashMap<Integer, List<Word>>());

                List<Word> cachedWords = database.getWordDao().queryRaw("" +
                        " WHERE ID IN (SELECT DISTINCT TMP.ID FROM " +
                        "(SELECT " +
                        "W.ID, " +
                        "W.WORD, " +
                        "C.IS_SELECTED, " +
                        "CASE WHEN C.ID IN (" + IdListJoiner.joinCategoryIds(selectedCategories) + ") THEN 1 ELSE 0 END AS IS_SELECTED, " +
                        "CASE WHEN STATUS IN (" + TextUtils.join(",", Arrays.asList(WordStatus.NEW, WordStatus.ALREADY_KNOWN)) + ") THEN 1 ELSE 0 END AS IS_NEW_OR_KNOWN " +
                        "FROM WORD W " +
                        "INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID " +
                        "INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID " +
                        "WHERE 1" +
                        (regionId != null ? " AND (W.REG IS NULL OR W.REG = " + regionId + ")" : "") +
                        "        AND W." + nativeLanguage.getWordColumn() + " IS NOT NULL" +
                        (pos == 0 ? " AND (W.POS IS NULL OR W.POS = 0)" : (" AND W.POS & " + pos)) +
                        ") AS TMP ORDER BY " +
                        "   TMP.IS_SELECTED DESC, " +
                        "   TMP.IS_NEW_OR_KNOWN ASC, " +
                        "   RANDOM() " +
                        "LIMIT " + Math.min(64, 10 * count) +
                        ")");

                // Candidates are bucketed by length, and maxLength tracks the longest candidate
                // across all groups, which bounds the length search below.
                for (Word cachedWord : cachedWords) {
                    int len = cachedWord.getWord().length();
                    maxLength = Math.max(maxLength, len);
                    if (!cachedVariants.get(pos).containsKey(len)) {
                        cachedVariants.get(pos).put(len, new ArrayList<Word>());
                    }
                    cachedVariants.get(pos).get(len).add(cachedWord);
                }
            }

            // A flagged word uses the first flag, in PartOfSpeech order, whose group exists; a
            // word without flags keeps 0.
            for (Word word : words) {
                int pos = word.getPartsOfSpeech() == null ? 0 : word.getPartsOfSpeech();
                for (PartOfSpeech p : PartOfSpeech.values()) {
                    if ((pos & p.getFlag()) > 0 && cachedVariants.containsKey(p.getFlag())) {
                        pos = p.getFlag();
                        break;
                    }
                }
                int wordLen = word.getWord().length();

                List<Word> array = new ArrayList<Word>(4);
                array.add(word);

                // Lengths are tried outward from the word's own length. For length 5 and maxLength
                // 7, k runs from 0 to 2 and the list is [5, 5, 5, 6, 4, 7, 3]; lengths of 0 or
                // less are skipped. The repeats do no harm, because a full array stops the loop.
                List<Integer> lengthsOrder = new ArrayList<>();
                lengthsOrder.add(wordLen);
                for (int k = 0; k <= Math.abs(maxLength - wordLen); k++) {
                    lengthsOrder.add(wordLen + k);
                    if (wordLen - k > 0) {
                        lengthsOrder.add(wordLen - k);
                    }
                }

                for (int len : lengthsOrder) {
                    if (cachedVariants.containsKey(pos) && cachedVariants.get(pos).containsKey(len)) {
                        // The bucket is copied so that drawing without replacement does not empty
                        // the shared cache for later words. The word itself and options already
                        // present are skipped.
                        List<Word> cachedWords = new ArrayList<Word>(cachedVariants.get(pos).get(len));
                        while (array.size() < 4 && !cachedWords.isEmpty()) {
                            int i = random.nextInt(cachedWords.size());
                            Word w = cachedWords.remove(i);
                            if (!w.getId().equals(word.getId()) && !array.contains(w)) {
                                array.add(w);
                            }
                        }
                    }
                    // Correct number of elements is collected, no more lengths check
                    if (array.size() == 4) {
                        break;
                    }
                }
                // With fewer than four options the word is left out of the variants map, so its
                // session gets an empty list.
                if (array.size() != 4) {
                    // Not enough variants, the word gets none
                    array.clear();
                } else {
                    // Shuffling puts the word itself at a random position among its options.
                    Collections.shuffle(array);
                    variants.put(word.getId(), array);
                }
            }
        }

        List<StudySession> result = new ArrayList<StudySession>(words.size());
        // Per-word selected categories come only from the caller's category ids, unlike the
        // ranking set above, so a null category list leaves every word with none.
        for (Word word : words) {
            List<Category> allCategories2 = cardTranslations.containsKey(word.getId()) ? cardTranslations.get(word.getId()) : Collections.<Category>emptyList();
            List<Category> selectedCategories2 = new ArrayList<Category>();
            for (Category category : allCategories2) {
                if (!TextUtils.isEmpty(nativeLanguage.getCategoryName(category)) && categories != null && categories.contains(category.getId())) {
                    selectedCategories2.add(category);
                }
            }
            result.add(new StudySession(word, selectedCategories2, allCategories2, variants.containsKey(word.getId()) ? variants.get(word.getId()) : Collections.<Word>emptyList()));
        }

        return result;
    }

    /**
     * Delegates to wordSource with both flags true and the requested sort order.
     */
    private List<Word> loadCategoryWords(String categoryId, SortOrder sortOrder) throws Exception {
        return wordSource.getWordsInCategory(categoryId, true, true, sortOrder);
    }

    /**
     * Summarises learned words that are due now, within the review scope: the total, a map from
     * repeat count to number of words, and short sample words. Samples come from up to 20 such
     * words of at least three letters. A trailing bracketed note is removed, and a sample must be
     * at most 15 characters, made of one or two letter groups and not a repeat; the kept samples
     * are shuffled.
     */
    private CategoryLoadResult<Long, Map<Long, Long>, List<String>> getLearnedWordStats() throws Exception {
        Long currentTs = System.currentTimeMillis() / 1000L;

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Boolean selectedOnly = null;
        if (preferences.getReviewWordsFromCategories() == ScopeOption.SELECTED) {
            selectedOnly = true;
        }

        // GROUP BY COUNT_REPEATED yields one row per repeat count; rows (0, 4) and (2, 3) give
        // stats {0=4, 2=3} and a total of 7.
        Cursor cursor = database.getWordDao().getDatabase().rawQuery(new WordQueryBuilder("T", regionId, nativeLanguage)
                .withPrefix("SELECT COUNT_REPEATED, COUNT(*) AS COUNT FROM WORD T")
                .joinCategory(null)
                .selectedFilter(selectedOnly)
                .status(WordStatus.LEARNED)
                .whereDue(currentTs)
                .groupBy("COUNT_REPEATED")
                .build(), null);

        long totalWordCount = 0;
        Map<Long, Long> stats = new HashMap<Long, Long>();
        while (cursor.moveToNext()) {
            long countRepeated = cursor.getLong(cursor.getColumnIndex("COUNT_REPEATED"));
            long wordCount = cursor.getLong(cursor.getColumnIndex("COUNT"));
            stats.put(countRepeated, wordCount);
            totalWordCount += wordCount;
        }
        cursor.close();

        List<Word> words = this.database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .joinCategory(null)
                .selectedFilter(selectedOnly)
                .status(WordStatus.LEARNED)
                .whereDue(currentTs)
                .where("LENGTH(WORD) >= 3")
                .limit(20)
                .build());
        List<String> sampleWords = new ArrayList<String>(Math.min(3, words.size()));
        // Accepts one run of letters, optionally followed by a second one after spaces or a comma:
        // "ice cream" and "salt, pepper" pass, "well-known" and "a b c" fail.
        Pattern allowableWordForExercise = Pattern.compile("^\\p{L}+(?:\\s*,?\\s*\\p{L}+)?$");
        for (Word word : words) {
            // "run (verb)" becomes "run"; only a note at the very end, after whitespace, is
            // removed.
            String w = word.getWord().replaceAll("\\s+\\([^)]+\\)$", ""); // Strips a trailing note in brackets
            if (w.length() <= 15 && !sampleWords.contains(w)) {
                Matcher m = allowableWordForExercise.matcher(w);
                if (m.matches()) {
                    sampleWords.add(w);
                }
            }
        }
        // Shuffled so the samples do not always follow query order.
        Collections.shuffle(sampleWords);

        return new CategoryLoadResult<>(totalWordCount, stats, sampleWords);
    }

    /**
     * Gathers the flags and counts for StudyStats. learned counts learned words with an offset
     * that are due within the next 30 seconds, one per word thanks to GROUP BY T.ID. inProgress
     * counts those among them linked to at least one selected category. The next review time is
     * now when such a word exists, and otherwise comes from getNextReviewTime.
     */
    private StudyStats loadStudyStats() throws Exception {
        Long currentTs = System.currentTimeMillis() / 1000L;

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Cursor cursor = database.getWordDao().getDatabase().rawQuery(new WordQueryBuilder("T", regionId, nativeLanguage)
                .withPrefix("SELECT T.ID, SUM(C.IS_SELECTED) AS SELECTED_CATS_CNT FROM WORD T")
                .joinCategory(null)
                .status(WordStatus.LEARNED)
                .whereHasOffset()
                .whereDue(currentTs + 30L)
                .groupBy("T.ID")
                .build(), null);
        long learned = 0, inProgress = 0;
        while (cursor.moveToNext()) {
            long selectedCategoriesCount = cursor.getLong(cursor.getColumnIndex("SELECTED_CATS_CNT"));
            learned += 1;
            if (selectedCategoriesCount > 0) {
                inProgress += 1;
            }
        }
        cursor.close();

        // Each existence check uses limit(1), so it reads at most one row; hasWordsHistory skips
        // its query when a due learned word was already found.
        boolean hasWordsHistory = learned > 0 ||
                !database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                        .statusIn(WordStatus.LEARNED, WordStatus.COMPLETELY_LEARNED)
                        .limit(1)
                        .build()).isEmpty();

        boolean hasNotLearnedWords = !database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .statusIn(WordStatus.NEW, WordStatus.NEW_IN_PROGRESS)
                .limit(1)
                .build()).isEmpty();

        boolean hasLearnedWords = !database.getWordDao().queryRaw(new WordQueryBuilder("T", regionId, nativeLanguage)
                .status(WordStatus.LEARNED)
                .limit(1)
                .build()).isEmpty();

        // With no due word in a selected category, the time falls back to getNextReviewTime, which
        // can be null.
        return new StudyStats(hasWordsHistory, hasNotLearnedWords, hasLearnedWords, wordSource.hasSelectedCategories(), wordSource.hasUnselectedCategories(), learned, inProgress, inProgress > 0 ? currentTs : getNextReviewTime());
    }

    /**
     * Counts words in the given statuses. The region filter applies only when requested and a
     * region id exists, and the translation filter only when filterLanguage is set.
     */
    private Integer countWordsWithStatus(List<WordStatus> statuses, boolean filterRegion, Long regionId, boolean filterLanguage) throws Exception {
        return WordDataSource.queryCount(database.getWordDao().getDatabase(), "SELECT COUNT(*) FROM WORD" +
                " WHERE STATUS IN (" + TextUtils.join(",", statuses) + ")" +
                (filterRegion && regionId != null ? " AND (REG IS NULL OR REG = " + regionId + ")" : "") +
                (filterLanguage ? " AND " + preferences.getNativeLanguage().getWordColumn() + " IS NOT NULL" : ""));
    }

    /**
     * Compares words after getWordWithoutArticles strips their articles. NFD splits accented
     * letters into a base letter plus a combining mark, so "école" sorts among the e-words, after
     * "ecole" and before "fable".
     */
    private static int compareWordsIgnoringArticles(Word o1, Word o2) {
        String w1 = o1.getWordWithoutArticles();
        String w2 = o2.getWordWithoutArticles();

        return Normalizer.normalize(w1, Normalizer.Form.NFD).compareToIgnoreCase(
                Normalizer.normalize(w2, Normalizer.Form.NFD));
    }

    /**
     * Inserts new words in transactions of 100. It then links the inserted words and the stored
     * duplicates not yet in the target category to that category, in chunks of 100, and refreshes
     * the category's progress once. The category is reloaded after the refresh and returned with
     * the tally.
     */
    private Pair<Category, Integer> addWordsToCategory(List<Word> words, List<WordWithTranslations> duplicateTranslations, String targetCategoryId) throws Exception {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        int totalAdded = 0;

        // Used as a set, so an id collected from both sources is linked only once.
        Map<Long, Boolean> ids = new HashMap<Long, Boolean>();
        // Inserting the new words
        for (List<Word> l : Lists.partition(words, 100)) {
            // insertInTx sets each word's generated id, which the loop below reads.
            database.getWordDao().insertInTx(l);
            for (Word word : l) {
                ids.put(word.getId(), true);
            }
            totalAdded += l.size();
        }

        // Existing duplicates which are not in the target category yet
        for (WordWithTranslations wordWithTranslations : duplicateTranslations) {
            if (!wordWithTranslations.translations.contains(targetCategoryId)) {
                ids.put(wordWithTranslations.word.getId(), true);
            }
        }

        // All collected words are assigned to the target category
        for (List<Long> copiedIdsToAdd : Lists.partition(new ArrayList<Long>(ids.keySet()), 100)) {
            List<Pair<Long, String>> finalIds = new ArrayList<Pair<Long, String>>(copiedIdsToAdd.size());
            for (long id : copiedIdsToAdd) {
                finalIds.add(new Pair<Long, String>(id, targetCategoryId));
            }

            wordSource.insertWordCategories(finalIds);
            totalAdded += copiedIdsToAdd.size();
        }

        wordSource.updateCategoryProgress(targetCategoryId, regionId, nativeLanguage);
        return new Pair<Category, Integer>(database.getCategoryDao().load(targetCategoryId), totalAdded);
    }

    /**
     * Splits incoming words into those not stored yet and the stored matches. A key joins word
     * text and native translation with "#", each side lowered when its language is
     * case-insensitive, as in "dog#hund". Stored matches come from queryWordCategories in chunks
     * of 100. Each input whose key is neither stored nor already seen is kept once, as
     * makeCopy(true).
     */
    private Pair<List<Word>, List<WordWithTranslations>> splitDuplicateWords(List<Word> duplicateWords) throws Exception {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();

        LanguageProfile appLang = LanguageProfile.forCode(WordTextUtils.getEmptyString());
        LanguageProfile targetLang = LanguageProfile.forCode(nativeLanguage.getCode());

        // Case rules and locale are taken per side: the word side from appLang and the translation
        // side from targetLang.
        boolean appCaseSensitive = appLang.isCaseSensitive();
        boolean targetCaseSensitive = targetLang.isCaseSensitive();
        Locale appLocale = appLang.getLocale();
        Locale targetLocale = targetLang.getLocale();

        List<WordWithTranslations> duplicates = new ArrayList<WordWithTranslations>();
        Map<String, Boolean> duplicateWordKeys = new HashMap<String, Boolean>();

        // Word + translation
        for (Iterator<List<Word>> it = Lists.partition(duplicateWords, 100).iterator(); it.hasNext(); ) {
            List<Word> chunk = it.next();
            // Uses the same case rules as the keys below, so stored keys and input keys line up.
            List<WordWithTranslations> chunkDuplicates = queryWordCategories(chunk, regionId, nativeLanguage, appCaseSensitive, targetCaseSensitive);
            duplicates.addAll(chunkDuplicates);
            for (WordWithTranslations w : chunkDuplicates) {
                StringBuilder sb = new StringBuilder();
                String appField = w.word.getWord();
                if (!appCaseSensitive) {
                    appField = appField.toLowerCase(appLocale);
                }
                sb.append(appField).append("#");
                String targetField = nativeLanguage.getTranslation(w.word);
                if (!targetCaseSensitive) {
                    targetField = targetField.toLowerCase(targetLocale);
                }
                sb.append(targetField);
                duplicateWordKeys.put(sb.toString(), true);
            }
        }

        // Keeps only words whose word and translation are not stored yet, each of them once
        List<Word> newWords = new ArrayList<Word>(duplicateWords.size() - duplicateWordKeys.size());
        Map<String, Boolean> processedWords = new HashMap<String, Boolean>();
        for (Word w : duplicateWords) {
            StringBuilder sb = new StringBuilder();
            String appField = w.getWord();
            if (!appCaseSensitive) {
                appField = appField.toLowerCase(appLocale);
            }
            sb.append(appField).append("#");
            String targetField = nativeLanguage.getTranslation(w);
            if (!targetCaseSensitive) {
                targetField = targetField.toLowerCase(targetLocale);
            }
            sb.append(targetField);

            // A key found in the database or produced by an earlier input drops the word, so the
            // first of several equal inputs wins.
            if (!duplicateWordKeys.containsKey(sb.toString()) && !processedWords.containsKey(sb.toString())) {
                newWords.add(w.makeCopy(true));
                processedWords.put(sb.toString(), true);
            }
        }

        return new Pair<>(newWords, duplicates);
    }

    /**
     * Marks the word with this external source and id as learned, leaving its other progress
     * fields as they are; returns false when no such word exists.
     */
    private Boolean markExternalWordLearned(String sourceType, String sourceId) throws Exception {
        Word word = findWordByExternalId(sourceType, sourceId);
        if (word == null) {
            return false;
        }

        updateWordProgress(word, WordStatus.LEARNED, null, null, null, null);

        return true;
    }

    /**
     * Loads the word and passes it, with the given categories, region and native language, to
     * wordSource.deleteWords.
     */
    private void refreshWordCategories(Long wordId, Collection<Category> targetCategories) throws Exception {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Word word = database.getWordDao().loadByRowId(wordId);
        wordSource.deleteWords(Collections.singletonList(word), targetCategories, regionId, nativeLanguage);
    }

    /**
     * Same as above for several ids loaded in one query; ids without rows are left out.
     */
    private void refreshWordsByIds(Collection<Long> wordIds, Collection<Category> targetCategories) throws Exception {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        List<Word> words = database.getWordDao().queryRaw(" WHERE ID IN (" + IdListJoiner.joinIds(wordIds, 0L) + ")");
        wordSource.deleteWords(words, targetCategories, regionId, nativeLanguage);
    }

    /**
     * Passes every word of the category, read with a null sort order, together with that single
     * category to wordSource.deleteWords.
     */
    private void refreshWordsForCategory(String categoryId) throws Exception {
        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        List<Word> words = wordSource.getWordsInCategory(categoryId, false, false, null);
        Category category = database.getCategoryDao().load(categoryId);
        wordSource.deleteWords(words, Collections.singletonList(category), regionId, nativeLanguage);
    }

    /**
     * Loads one word and runs it through resetWordsStatusAsync, blocking the current thread until
     * that finishes, then returns the single resulting word.
     */
    private Word loadWordWithCategories(Long wordId, boolean invalidateProgress) throws Exception {
        return resetWordsStatusAsync(Collections.singletonList(database.getWordDao().loadByRowId(wordId)), invalidateProgress).blockingGet().get(0);
    }

    /**
     * Resets progress. With invalidateProgress, words become NEW_IN_PROGRESS with last display set
     * to now, offset 0 and repeats 0, so they are due at once; otherwise they become NEW with both
     * times cleared and repeats 0. Changed words are written in one transaction, their history
     * entries are marked dirty, and the categories linked to them are recomputed. The result keeps
     * input order and holds the new copies for changed words.
     */
    private List<Word> resetWordsStatus(List<Word> words, boolean invalidateProgress) throws Exception {
        List<Word> updatedWords = new ArrayList<Word>(words.size() / 4);
        List<Word> result = new ArrayList<Word>(words.size());
        for (Word word : words) {
            // Words already in the target state stay as they are
            if (invalidateProgress && word.getStatusEnum() == WordStatus.NEW_IN_PROGRESS || !invalidateProgress && word.getStatusEnum() == WordStatus.NEW && word.getTsLastDisplayed() == null && word.getOffsetToNextDisplay() == null) {
                result.add(word);
                continue;
            }
            // The original is detached and its copy gets the reset state
            Word wordCopy = new Word(word);

            // Detaching keeps the DAO's cached original unchanged, and the copy with the same key
            // is what updateInTx writes.
            database.getWordDao().detach(word);
            wordCopy.setStatus(invalidateProgress ? WordStatus.NEW_IN_PROGRESS : WordStatus.NEW);
            wordCopy.setTsLastDisplayed(invalidateProgress ? Long.valueOf(System.currentTimeMillis() / 1000L) : null);
            wordCopy.setOffsetToNextDisplay(invalidateProgress ? 0L : null);
            wordCopy.setCountRepeated(0);

            result.add(wordCopy);
            updatedWords.add(wordCopy);
        }

        // All changed words are saved together in one transaction.
        database.getWordDao().updateInTx(updatedWords);

        // History of the reset words
        String historyConstraint = " WHERE WORD_ID IN (" + IdListJoiner.joinWordIds(updatedWords) + ")";
        // Loads every history row of the reset words and hands them to
        // wordSource.markProgressDirty.
        List<WordHistoryEntry> historyEntries = database.getWordHistoryDao().queryRaw(historyConstraint);
        wordSource.markProgressDirty(historyEntries);

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        // Each category returned for the reset words gets its progress recomputed once.
        for (Category category : wordSource.getCategoriesForWords(updatedWords, false, false)) {
            wordSource.updateCategoryProgress(category.getId(), regionId, nativeLanguage);
        }

        return result;
    }

    /**
     * Runs the preview search and reports the result through the emitter. The text is lowered with
     * both locales, and each searchable field gets exact-equality and LIKE '%text%' conditions.
     * One row comes back per word and named category, so a word in two categories appears twice.
     * Exact matches sort first, then rows sort by word and category name.
     */
    private void searchWordsWithCallback(String queryText, SingleEmitter<List<CatalogWord>> callback) throws Exception {
        Cursor cursor = null;
        try {

            Long regionId = preferences.getRegion().getId();
            Long transcriptionId = preferences.getRegion().getTranscriptionId();
            Language nativeLanguage = preferences.getNativeLanguage();
            Locale appLocale = LanguageProfile.forCode(WordTextUtils.getEmptyString()).getLocale();
            Locale nativeLocale = LanguageProfile.forCode(nativeLanguage.getCode()).getLocale();

            // Only words with a translation that match the text in one of the searchable fields
            final String exactConstraint1 = DatabaseUtils.sqlEscapeString(queryText.toLowerCase(appLocale));
            final String exactConstraint2 = DatabaseUtils.sqlEscapeString(queryText.toLowerCase(nativeLocale));
            final String searchConstraint1 = DatabaseUtils.sqlEscapeString("%" + queryText.toLowerCase(appLocale) + "%");
            final String searchConstraint2 = DatabaseUtils.sqlEscapeString("%" + queryText.toLowerCase(nativeLocale) + "%");
            final String langField = nativeLanguage.getCategoryColumn();
            final String langWord = nativeLanguage.getWordColumn();

            List<String> exactConstraintParts = new ArrayList<String>();
            List<String> searchConstraintParts = new ArrayList<String>();
            for (String field : Word.searchableFields(nativeLanguage)) {
                exactConstraintParts.add("LOWER(" + field + ") = " + exactConstraint1);
                exactConstraintParts.add("LOWER(" + field + ") = " + exactConstraint2);
                searchConstraintParts.add("LOWER(" + field + ") LIKE " + searchConstraint1);
                searchConstraintParts.add("LOWER(" + field + ") LIKE " + searchConstraint2);
            }

            StringBuilder sql = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(sql, "W", database.getWordDao().getAllColumns());
            sql.append(", C.ID AS CATEGORY_ID, ")
                    .append("C.").append(langField).append(" AS CATEGORY_NAME,")
                    .append(" CASE WHEN ").append(TextUtils.join(" OR ", exactConstraintParts)).append(" THEN 1 ELSE 0 END AS EXACT")
                    .append(" FROM WORD W")
                    .append(" INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID")
                    .append(" INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID AND C.").append(langField).append(" IS NOT NULL")
                    .append(" WHERE CATEGORY_NAME IS NOT NULL")
                    .append(regionId == null ? "" : " AND (W.REG IS NULL OR W.REG = " + regionId + ")")
                    .append(" AND ").append(langWord).append(" IS NOT NULL AND ")
                    .append("(").append(TextUtils.join(" OR ", searchConstraintParts)).append(")")
                    // Exact matches first
                    .append(" ORDER BY EXACT DESC, WORD, CATEGORY_NAME");
            cursor = database.getWordDao().getDatabase().rawQuery(sql.toString(), null);

            List<CatalogWord> preview = new ArrayList<CatalogWord>();
            while (cursor.moveToNext()) {
                // A disposed subscriber stops the scan: the cursor is closed and nothing is
                // emitted.
                if (callback.isDisposed()) {
                    cursor.close();
                    return;
                }

                Word word = database.getWordDao().readEntity(cursor, 0);
                preview.add(new CatalogWord(word.getId(), word.getWord(), word.getTranscription(transcriptionId), nativeLanguage.getTranslation(word), cursor.getString(cursor.getColumnIndex("CATEGORY_ID")), cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"))));
            }
            cursor.close();
            // Emitted only after the whole cursor has been read.
            callback.onSuccess(preview);
        } catch (Exception e) {
            // Any failure closes the cursor if it is still open and is delivered through onError
            // instead of propagating.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            callback.onError(e);
        }
    }

    /**
     * Applies only the non-null changes and saves the word under the lock. Category progress is
     * recomputed only when the word first enters a learned or known status. A history entry is
     * added when an in-progress word becomes learned, a learned word's repeat count increases, or
     * the word ends as already known. The lock is released even if a step throws.
     */
    private void updateWordProgress(Word word, WordStatus status, Integer countRepeated, Long tsLastDisplayed, Long offsetToNextDisplay, List<Category> selectedCategoriesWithPosition) throws Exception {
        lock.lock();
        try {
        // Captured before the setters run, because the progress and history checks below compare
        // old and new values.
        WordStatus oldStatus = word.getStatusEnum();
        int oldCountRepeated = word.getCountRepeated();

        if (status != null) {
            word.setStatus(status);
        }
        if (countRepeated != null) {
            word.setCountRepeated(countRepeated);
        }
        if (tsLastDisplayed != null) {
            word.setTsLastDisplayed(tsLastDisplayed);
        }
        if (offsetToNextDisplay != null) {
            word.setOffsetToNextDisplay(offsetToNextDisplay);
        }
        // The whole entity is written, including fields left unchanged.
        database.getWordDao().update(word);

        // Category progress is refreshed when the word becomes learned or known
        if (oldStatus != WordStatus.LEARNED && oldStatus != WordStatus.COMPLETELY_LEARNED && oldStatus != WordStatus.ALREADY_KNOWN &&
                (status == WordStatus.LEARNED || status == WordStatus.COMPLETELY_LEARNED || status == WordStatus.ALREADY_KNOWN)) {

            Long regionId = preferences.getRegion().getId();
            Language nativeLanguage = preferences.getNativeLanguage();

            // The caller's category list is used when given; otherwise the categories come from
            // wordSource.getCategoriesForWord.
            Iterator<Category> it = (selectedCategoriesWithPosition == null ? wordSource.getCategoriesForWord(word, false, false) : selectedCategoriesWithPosition).iterator();
            while (it.hasNext()) {
                Category categoryPosition = it.next();
                wordSource.updateCategoryProgress(categoryPosition.getId(), regionId, nativeLanguage);
            }
        }
        // A LEARNED word going from 2 to 3 repeats adds an entry holding 3, while the same word
        // with its count unchanged adds none.
        if (oldStatus == WordStatus.NEW_IN_PROGRESS && word.getStatusEnum() == WordStatus.LEARNED || oldStatus == WordStatus.LEARNED && word.getCountRepeated() > oldCountRepeated || word.getStatusEnum() == WordStatus.ALREADY_KNOWN) {
            // The entry stores Unix seconds and today's date in the device's default time zone as
            // year-month-day text, plus the word id, repeat count and status value.
            WordHistoryEntry historyEntry = new WordHistoryEntry(null, (System.currentTimeMillis() / 1000L), DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD"), word.getId(), word.getCountRepeated(), word.getStatusEnum().getValue(), false);
            database.getWordHistoryDao().insert(historyEntry);
        }

        } finally {
            lock.unlock();
        }
    }

    /**
     * Like the other public methods, the worker runs only on subscription, on whatever scheduler
     * the caller applies.
     */
    public Single<Boolean> markExternalWordLearnedAsync(final String sourceType, final String sourceId) {
        return Single.fromCallable(() -> markExternalWordLearned(sourceType, sourceId));
    }

    public Single<Word> importWordAsync(Word word, String targetCategoryId, boolean refreshCategory) {
        return Single.fromCallable(() -> importWord(word, targetCategoryId, refreshCategory));
    }

    public Completable refreshWordCategoriesAsync(Long wordId, Collection<Category> targetCategories) {
        return Completable.fromAction(() -> refreshWordCategories(wordId, targetCategories));
    }

    public Single<Boolean> hasTranscriptionsAsync() {
        return Single.fromCallable(() -> hasTranscriptions());
    }

    public Completable refreshWordsByIdsAsync(Collection<Long> wordIds, Collection<Category> targetCategories) {
        return Completable.fromAction(() -> refreshWordsByIds(wordIds, targetCategories));
    }

    /**
     * Single-id form of assignWordsToCategoryAsync.
     */
    public Completable assignWordToCategory(Long wordId, String categoryId) {
        return assignWordsToCategoryAsync(Collections.singletonList(wordId), categoryId);
    }

    public Completable refreshWordsForCategoryAsync(String categoryId) {
        return Completable.fromAction(() -> refreshWordsForCategory(categoryId));
    }

    public Completable assignWordsToCategoryAsync(final List<Long> wordIds, final String categoryId) {
        return Completable.fromAction(() -> assignWordsToCategory(wordIds, categoryId));
    }

    public Single<Word> loadWordWithCategoriesAsync(Long wordId, boolean invalidateProgress) {
        return Single.fromCallable(() -> loadWordWithCategories(wordId, invalidateProgress));
    }

    public Single<Word> copyWordAsync(Word source) {
        return Single.fromCallable(() -> copyWord(source));
    }

    /**
     * Null or empty input completes at once without touching the database.
     */
    public Single<List<Word>> resetWordsStatusAsync(List<Word> words, boolean invalidateProgress) {
        if (words == null || words.isEmpty()) {
            return Single.just(Collections.<Word>emptyList());
        }
        return Single.fromCallable(() -> resetWordsStatus(words, invalidateProgress));
    }

    /**
     * The text is trimmed and blank text gives an empty list. A leading match of the language's
     * prefix pattern is removed, and the rest is lowered unless the language is case-sensitive.
     * This preparation and the preferences read happen on the calling thread; only the query is
     * deferred.
     */
    public Single<List<WordWithCards>> searchWordsByTextAsync(String wordText) {
        if (TextUtils.isEmpty(wordText)) {
            return Single.just(Collections.<WordWithCards>emptyList());
        }
        final String trimmedText = wordText.trim();
        if (TextUtils.isEmpty(trimmedText)) {
            return Single.just(Collections.<WordWithCards>emptyList());
        }

        LanguageProfile appLang = LanguageProfile.forCode(WordTextUtils.getEmptyString());

        Long regionId = preferences.getRegion().getId();
        Language nativeLanguage = preferences.getNativeLanguage();
        Locale appLocale = appLang.getLocale();

        boolean isSearchCaseSensitive = appLang.isCaseSensitive();
        Pattern prefixPattern = appLang.getPrefixPattern();

        // Uses the trimmed text; replaceFirst removes only the first match of the pattern.
        String strippedText = prefixPattern == null ? trimmedText : prefixPattern.matcher(wordText.trim()).replaceFirst("");
        String processedText = isSearchCaseSensitive ? strippedText : strippedText.toLowerCase(appLocale);

        return Single.fromCallable(() -> searchWordsByText(isSearchCaseSensitive, processedText, prefixPattern, nativeLanguage, regionId));
    }

    /**
     * The length check counts the untrimmed text, and shorter text gives an empty list.
     * Single.create hands over the emitter so the search can notice disposal between rows.
     */
    public Single<List<CatalogWord>> searchWordsPreviewAsync(String text, int textLengthLimit) {
        if (TextUtils.isEmpty(text) || text.length() < textLengthLimit) {
            return Single.just(Collections.<CatalogWord>emptyList());
        }
        return Single.create(emitter -> searchWordsWithCallback(text, emitter));
    }

    /**
     * The parameters arrive in a different order from updateWordProgress and are reordered in the
     * call.
     */
    public Completable updateWordProgressAsync(Word word, List<Category> selectedCategoriesWithPosition, WordStatus status, Integer countRepeated, Long tsLastDisplayed, Long offsetToNextDisplay) {
        return Completable.fromAction(() -> updateWordProgress(word, status, countRepeated, tsLastDisplayed, offsetToNextDisplay, selectedCategoriesWithPosition));
    }

    /**
     * Counts LEARNED and COMPLETELY_LEARNED words with no region or language filter.
     */
    public Single<Integer> getLearnedCountAsync() {
        return countWordsWithStatusAsync(Arrays.asList(WordStatus.LEARNED, WordStatus.COMPLETELY_LEARNED), false, false);
    }

    public Single<Optional<Long>> getNextReviewTimeAsync() {
        return Single.fromCallable(() -> getNextReviewResult());
    }

    /**
     * The public order is requireSimilarWords then skipLimit; the call swaps them to match the
     * worker.
     */
    public Single<Optional<StudySession>> buildQuizQuestionAsync(Long preferredWordId, Long excludeWordId, DailyLimitInfo limits, boolean requireCategories, boolean allowNew, boolean allowLearned, boolean requireSimilarWords, boolean skipLimit) {
        return Single.fromCallable(() -> buildQuizQuestion(preferredWordId, excludeWordId, limits, requireCategories, allowNew, allowLearned, skipLimit, requireSimilarWords));
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, so a missing word yields
     * no item rather than an error.
     */
    public Maybe<Word> loadWordForUpdateAsync(Long wordId, boolean isUpdatable) {
        return Maybe.fromCallable(() -> loadWordForUpdate(wordId, isUpdatable));
    }

    /**
     * Single.fromCallable fails with a NullPointerException when the callable returns null, so an
     * id without a row ends in an error.
     */
    public Single<Word> loadWordByIdAsync(final Long wordId) {
        return Single.fromCallable(() -> getWordById(wordId));
    }

    /**
     * oneTwoFourVariantsQuiz and wordsOrder trade places in the call.
     */
    public Single<List<StudySession>> findWordsWithFilterAsync(final boolean selectSystem, final boolean selectCustom, final List<Long> wordIds, final List<WordStatus> wordStatuses, final List<String> categories, boolean oneTwoFourVariantsQuiz, final SearchOrder wordsOrder) {
        return Single.fromCallable(() -> findWordsWithFilter(selectSystem, selectCustom, wordIds, wordStatuses, categories, wordsOrder, oneTwoFourVariantsQuiz));
    }

    /**
     * In test mode the seeded words are returned eagerly, whatever the category and sort order.
     */
    public Single<List<Word>> getWordsByTextAsync(final String categoryId, final SortOrder sortOrder) {
        if (TestMode.enabled) {
            return Single.just(WordSeeds.getTestWords(this.database));
        }

        return Single.fromCallable(() -> loadCategoryWords(categoryId, sortOrder));
    }

    public Single<CategoryLoadResult<Long, Map<Long, Long>, List<String>>> getLearnedWordStatsAsync() {
        return Single.fromCallable(() -> getLearnedWordStats());
    }

    public Single<StudyStats> getStudyStatsAsync() {
        return Single.fromCallable(() -> loadStudyStats());
    }

    /**
     * An empty status list returns 0 without a query, which would otherwise hold an empty IN list.
     * The region id is read at call time, before subscription.
     */
    public Single<Integer> countWordsWithStatusAsync(final List<WordStatus> statuses, final boolean filterRegion, final boolean filterLanguage) {
        if (statuses.isEmpty()) {
            return Single.just(0);
        }

        Long regionId = preferences.getRegion().getId();
        return Single.fromCallable(() -> countWordsWithStatus(statuses, filterRegion, regionId, filterLanguage));
    }

    public Single<Pair<Category, Integer>> addWordsToCategoryAsync(List<Word> words, List<WordWithTranslations> duplicateTranslations, String targetCategoryId) {
        return Single.fromCallable(() -> addWordsToCategory(words, duplicateTranslations, targetCategoryId));
    }

    /**
     * The result pair holds the words to insert first and the stored duplicates with their
     * category ids second.
     */
    public Single<Pair<List<Word>, List<WordWithTranslations>>> splitDuplicateWordsAsync(List<Word> duplicateWords) {
        return Single.fromCallable(() -> splitDuplicateWords(duplicateWords));
    }

    /**
     * Static bridges let the callable and action classes reach the private methods. Checked
     * exceptions pass through undeclared.
     */
    public static Word loadWordByIdSync(WordRepository repository, Long wordId, boolean invalidateProgress) {
        try {
            return repository.loadWordWithCategories(wordId, invalidateProgress);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Word loadWordForUpdateSync(WordRepository repository, Long wordId, boolean isUpdatable) {
        try {
            return repository.loadWordForUpdate(wordId, isUpdatable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Word getWordByIdSync(WordRepository repository, Long wordId) {
        try {
            return repository.getWordById(wordId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Boolean hasTranscriptionsSync(WordRepository repository) {
        try {
            return repository.hasTranscriptions();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static CategoryLoadResult<Long, Map<Long, Long>, List<String>> getLearnedWordStatsSync(WordRepository repository) {
        try {
            return repository.getLearnedWordStats();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static StudyStats loadStudyStatsSync(WordRepository repository) {
        try {
            return repository.loadStudyStats();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Pair<List<Word>, List<WordWithTranslations>> splitDuplicateWordsSync(WordRepository repository, List<Word> words) {
        try {
            return repository.splitDuplicateWords(words);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes its arguments in the private worker's order, with skipLimit before
     * requireSimilarWords.
     */
    public static Optional<StudySession> buildQuizQuestion(WordRepository repository, Long preferredWordId, Long excludeWordId, DailyLimitInfo limits, boolean requireCategories, boolean allowNew, boolean allowLearned, boolean skipLimit, boolean requireSimilarWords) {
        try {
            return repository.buildQuizQuestion(preferredWordId, excludeWordId, limits, requireCategories, allowNew, allowLearned, skipLimit, requireSimilarWords);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Word copyWordSync(WordRepository repository, Word word) {
        try {
            return repository.copyWord(word);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void searchWordsWithCallbackSync(WordRepository repository, String query, SingleEmitter<List<CatalogWord>> emitter) {
        try {
            repository.searchWordsWithCallback(query, emitter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls resetWordsStatus directly, so unlike resetWordsStatusAsync there is no early return
     * for an empty list.
     */
    public static List<Word> saveWordsSync(WordRepository repository, List<Word> words, boolean invalidateProgress) {
        try {
            return repository.resetWordsStatus(words, invalidateProgress);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bypasses the test-mode branch of getWordsByTextAsync.
     */
    public static List<Word> getWordsByTextSync(WordRepository repository, String categoryId, SortOrder sortOrder) {
        try {
            return repository.loadCategoryWords(categoryId, sortOrder);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List<WordWithCards> searchWordsByTextSync(WordRepository repository, boolean caseSensitive, String wordText, Pattern prefixPattern, Language nativeLanguage, Long regionId) {
        try {
            return repository.searchWordsByText(caseSensitive, wordText, prefixPattern, nativeLanguage, regionId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void refreshWordsForCategorySync(WordRepository repository, String categoryId) {
        try {
            repository.refreshWordsForCategory(categoryId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Word findRandomWordInProgressSync(WordRepository repository, Long regionId, Language nativeLanguage, Long excludeWordId, long currentlyDisplayedAt, String currentlyDisplayedAtStr) {
        try {
            return repository.findRandomWordInProgress(regionId, nativeLanguage, excludeWordId, currentlyDisplayedAt, currentlyDisplayedAtStr);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public access to the article-ignoring comparator used for ALPHABET order.
     */
    public static int compareWords(Word first, Word second) {
        return compareWordsIgnoringArticles(first, second);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable leaves unwrapped. The
        // RuntimeException return type lets callers write throw sneakyThrow(thrown), so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * NONE keeps database order, RANDOM uses SQL RANDOM(), ALPHABET sorts in Java ignoring
     * articles, and WORD_IDS_PASSED keeps the order of the passed ids, falling back to the
     * unordered query when no ids are given.
     */
    public enum SearchOrder {NONE, RANDOM, ALPHABET, WORD_IDS_PASSED}
}
