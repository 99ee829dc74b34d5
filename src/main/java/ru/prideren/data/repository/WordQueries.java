package ru.prideren.data.repository;

import android.database.Cursor;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.catalog.Language;
import app.catalog.WordStatus;
import common.Optional;
import hirondelle.date4j.DateTime;
import org.greenrobot.greendao.database.Database;

/**
 * Statistics queries over the learning history (LOG) and dates for their ranges. A range is
 * [from, to): from is included, to is not, both days in the device's time zone. An entry's day is
 * its LOCAL_DATE, or the local date of its TIMESTAMP when LOCAL_DATE is missing; entries marked
 * deleted (progress that was reset) are never counted.
 */
public final class WordQueries {
    /**
     * The entry's day as zero-padded, year-first YYYY-MM-DD text, with TIMESTAMP read as epoch
     * seconds in the device's zone. Because of that format, string >= and < compare the days
     * correctly.
     */
    private static final String ENTRY_DATE = "COALESCE(LOCAL_DATE, strftime('%Y-%m-%d', TIMESTAMP, 'unixepoch', 'localtime'))";
    /**
     * The leading space is needed because callers append this right after WHERE. Every range query
     * leaves out deleted entries through it.
     */
    private static final String IN_RANGE = " IS_DELETED = 0 AND " + ENTRY_DATE + " >= ? AND " + ENTRY_DATE + " < ?";
    private static final String LEARNED = "(" + WordStatus.LEARNED + "," + WordStatus.COMPLETELY_LEARNED + ")";

    private WordQueries() {
    }

    private static String day(DateTime date) {
        // Gives the same zero-padded year-month-day text that ENTRY_DATE produces, so the two
        // compare as strings.
        return date.format("YYYY-MM-DD");
    }

    /**
     * Words learned for the first time (repetition 0) in the range, each word once.
     */
    public static int countLearnedWords(Database db, DateTime from, DateTime to) {
        // Only repetition 0 counts, so later reviews of the same word are left out.
        return WordDataSource.queryCount(db, "SELECT COUNT(DISTINCT WORD_ID) FROM LOG WHERE" + IN_RANGE
                + " AND REPETITION = 0 AND STATUS IN " + LEARNED, day(from), day(to));
    }

    /**
     * History entries in the range: learned ones (first time learned), known ones (marked already
     * known), or both; distinctWords counts each word once.
     */
    public static int countLogEntries(Database db, DateTime from, DateTime to, boolean learned, boolean known, boolean distinctWords) {
        List<String> conditions = new ArrayList<String>(2);
        if (learned) {
            conditions.add("(REPETITION = 0 AND STATUS IN " + LEARNED + ")");
        }
        if (known) {
            conditions.add("STATUS = " + WordStatus.ALREADY_KNOWN);
        }
        // With neither flag set nothing can match, so 0 is returned without a query. With both
        // set, an entry that matches either condition counts.
        if (conditions.isEmpty()) {
            return 0;
        }
        // distinctWords swaps COUNT(*) for COUNT(DISTINCT WORD_ID), so a word logged twice counts
        // once.
        return WordDataSource.queryCount(db, "SELECT COUNT(" + (distinctWords ? "DISTINCT WORD_ID" : "*") + ") FROM LOG WHERE" + IN_RANGE
                + " AND (" + android.text.TextUtils.join(" OR ", conditions) + ")", day(from), day(to));
    }

    /**
     * Reviews of learned words (repetition above 0) in the range.
     */
    public static int countReviews(Database db, DateTime from, DateTime to) {
        return WordDataSource.queryCount(db, "SELECT COUNT(*) FROM LOG WHERE" + IN_RANGE
                + " AND REPETITION > 0 AND STATUS IN " + LEARNED, day(from), day(to));
    }

    /**
     * Words that became completely learned (their last review) in the range, each word once.
     */
    public static int countCompletelyLearned(Database db, DateTime from, DateTime to) {
        // The status is bound after the two range dates, matching the placeholder order.
        return WordDataSource.queryCount(db, "SELECT COUNT(DISTINCT WORD_ID) FROM LOG WHERE" + IN_RANGE
                + " AND STATUS = ?", day(from), day(to), String.valueOf(WordStatus.COMPLETELY_LEARNED));
    }

    /**
     * The time of the latest first-time learning in the range, in epoch seconds, or null.
     */
    public static Long lastLearnedTimestamp(Database db, DateTime from, DateTime to) {
        Cursor cursor = db.rawQuery("SELECT MAX(TIMESTAMP) FROM LOG WHERE" + IN_RANGE
                + " AND REPETITION = 0 AND STATUS IN " + LEARNED, new String[]{day(from), day(to)});
        try {
            // MAX over no rows still gives one row holding NULL, hence the isNull check on top of
            // the row check.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every day from from up to, not including, to.
     */
    public static List<DateTime> getDaysInRange(DateTime from, DateTime to) {
        List<DateTime> days = new ArrayList<DateTime>();
        // from is truncated to midnight, so a from with a time of day still yields its own day.
        // When from is not before to, the list is empty. Example: Monday to the following Thursday
        // gives Monday, Tuesday and Wednesday.
        for (DateTime date = from.truncate(DateTime.Unit.DAY); date.lt(to); date = date.plusDays(1)) {
            days.add(date);
        }
        return days;
    }

    /**
     * Monday of the current week and the Monday after it.
     */
    public static Pair<DateTime, DateTime> getCurrentWeekRange() {
        DateTime today = getCurrentDate();
        // date4j numbers weekdays from Sunday = 1, so Monday is 2.
        int daysSinceMonday = (today.getWeekDay() + 5) % 7;
        // Example: Sunday (1) gives (1 + 5) % 7 = 6, going back to the Monday six days earlier;
        // Monday (2) gives 0.
        DateTime monday = today.minusDays(daysSinceMonday);
        // The end is exclusive, per the range rule, so it is the next Monday.
        return new Pair<DateTime, DateTime>(monday, monday.plusDays(7));
    }

    /**
     * The year of the first history entry, or the current year without history.
     */
    public static int getFirstLearnedYear(Database db) {
        Optional<Long> first = firstLogTimestamp(db);
        if (!first.isPresent()) {
            return getCurrentDate().getYear();
        }
        // TIMESTAMP is in seconds and forInstant takes milliseconds, hence the * 1000; the year is
        // taken in the device's zone.
        return DateTime.forInstant(first.get() * 1000L, TimeZone.getDefault()).getYear();
    }

    /**
     * The time of the first history entry in epoch seconds, empty without history.
     */
    public static Optional<Long> firstLogTimestamp(Database db) {
        // Deleted entries are ignored, so a history that was fully reset reads as no history.
        Cursor cursor = db.rawQuery("SELECT MIN(TIMESTAMP) FROM LOG WHERE IS_DELETED = 0", null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return Optional.of(cursor.getLong(0));
            }
            return Optional.empty();
        } finally {
            cursor.close();
        }
    }

    /**
     * Categories named in the language whose words (of the region, or of no region, with a
     * translation) are all learned or known; a category with no such word does not count.
     */
    public static int countLearnedCategories(Database db, Long regionId, Language language) {
        List<String> args = new ArrayList<String>(1);
        String regionCondition = "";
        if (regionId != null) {
            regionCondition = " AND (W.REG IS NULL OR W.REG = ?)";
            args.add(String.valueOf(regionId));
        }
        // HAVING counts a category's words that are not learned or known, and passes only when
        // that count is 0. A category with no matching word forms no group, so it is never
        // counted.
        String sql = "SELECT COUNT(*) FROM (SELECT WC.CATEGORY_ID FROM WORD_CATEGORY WC"
                + " INNER JOIN WORD W ON W.ID = WC.WORD_ID"
                + " INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID AND C." + language.getCategoryColumn() + " IS NOT NULL"
                + " WHERE W." + language.getWordColumn() + " IS NOT NULL" + regionCondition
                + " GROUP BY WC.CATEGORY_ID"
                + " HAVING SUM(CASE WHEN W.STATUS IN (" + WordStatus.LEARNED + "," + WordStatus.COMPLETELY_LEARNED + "," + WordStatus.ALREADY_KNOWN + ") THEN 0 ELSE 1 END) = 0)";
        return WordDataSource.queryCount(db, sql, args.toArray(new String[0]));
    }

    /**
     * Counts the words in progress: started (NEW_IN_PROGRESS), of the region or of no region, with
     * a translation in the language, and in at least one selected category.
     */
    public static int countWordsInProgress(Database db, Long regionId, Language language) {
        List<String> args = new ArrayList<String>(1);
        // DISTINCT, because a word in several selected categories joins once per category.
        String sql = "SELECT COUNT(DISTINCT W.ID) FROM WORD W"
                + " INNER JOIN WORD_CATEGORY WC ON WC.WORD_ID = W.ID"
                + " INNER JOIN CATEGORY C ON C.ID = WC.CATEGORY_ID AND C.IS_SELECTED = 1"
                + " WHERE W.STATUS = " + WordStatus.NEW_IN_PROGRESS
                + " AND W." + language.getWordColumn() + " IS NOT NULL";
        if (regionId != null) {
            sql += " AND (W.REG IS NULL OR W.REG = ?)";
            args.add(String.valueOf(regionId));
        }
        return WordDataSource.queryCount(db, sql, args.toArray(new String[0]));
    }

    /**
     * Today at 00:00 in the device's time zone.
     */
    public static DateTime getCurrentDate() {
        // Reads the default time zone at call time, so a zone change moves what counts as today.
        return DateTime.today(TimeZone.getDefault());
    }

    /**
     * Tomorrow at 00:00: the end of ranges that include today.
     */
    public static DateTime tomorrow() {
        // Pass this as to so a range includes today, since to itself is excluded.
        return getCurrentDate().plusDays(1);
    }
}
