/*
 * Computes learning statistics from the local database: counts bucketed per day, week or month as
 * LayoutSpec values, the active and record learning streaks, and lifetime-plus-range totals. Every
 * bucket comes from buildDayStats, which asks WordQueries for four counts over one date span. The
 * Observable methods defer work with Observable.fromCallable, so nothing runs until subscription.
 * The static fetch methods give the callable classes a way into the private computations.
 */
package ru.prideren.data.repository;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.catalog.WordStatus;
import hirondelle.date4j.DateTime;
import app.goal.layout.LayoutSpec;
import app.goal.layout.StreakInfo;
import app.goal.layout.TotalsInfo;
import app.prefs.AppSettings;
import io.reactivex.Observable;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class StatsRepository2 {
    public enum StatsPeriod {
        DAY,
        WEEK,
        MONTH
    }

    private final AppDatabase appDatabase;
    private final AppSettings userSettings;

    StatsRepository2(AppDatabase appDatabase, AppSettings userSettings) {
        this.appDatabase = appDatabase;
        this.userSettings = userSettings;
    }

    public static List<LayoutSpec> fetchWeekStats(StatsRepository2 repository) throws Exception {
        return repository.computeWeekStats();
    }

    public static StreakInfo fetchStreak(StatsRepository2 repository) throws Exception {
        return repository.computeStreak();
    }

    public static List<LayoutSpec> fetchPeriodStats(StatsRepository2 repository, StatsPeriod period, DateTime fromDate, DateTime toDate) throws Exception {
        return repository.computePeriodStats(period, fromDate, toDate);
    }

    public static TotalsInfo fetchTotals(StatsRepository2 repository, DateTime fromDate, DateTime toDate) throws Exception {
        return repository.computeTotals(fromDate, toDate);
    }

    public Observable<List<LayoutSpec>> periodStatsObservable(DateTime fromDate, DateTime toDate, StatsPeriod period) {
        return Observable.fromCallable(() -> computePeriodStats(period, fromDate, toDate));
    }

    public Observable<List<LayoutSpec>> weekStatsObservable() {
        return Observable.fromCallable(new WeekStatsCallable(this));
    }

    public Observable<StreakInfo> streakObservable() {
        return Observable.fromCallable(new StreakCallable(this));
    }

    public Observable<TotalsInfo> totalsObservable(DateTime fromDate, DateTime toDate) {
        return Observable.fromCallable(() -> computeTotals(fromDate, toDate));
    }

    /**
     * Fills one LayoutSpec with four WordQueries counts for the span and labels its end one second
     * before toDate. So a span from one midnight to the next ends at 23:59:59 of the first day.
     */
    private LayoutSpec buildDayStats(DateTime fromDate, DateTime toDate) {
        Database db = appDatabase.getWordDao().getDatabase();
        LayoutSpec data = new LayoutSpec(WordQueries.countLearnedWords(db, fromDate, toDate),
                WordQueries.countReviews(db, fromDate, toDate),
                WordQueries.countCompletelyLearned(db, fromDate, toDate),
                WordQueries.countLogEntries(db, fromDate, toDate, false, true, true),
                fromDate, toDate.minus(0, 0, 0, 0, 0, 1, 0, DateTime.DayOverflow.Spillover));
        return data;
    }

    /**
     * DAY emits one bucket per day listed by WordQueries.getDaysInRange. WEEK and MONTH use a
     * do-while, so at least one bucket is built even when fromDate is after toDate. Each later
     * bucket starts at the previous end while that end is on or before toDate, so the last bucket
     * may run past toDate. Example: weekly from the 1st to the 10th gives spans 1st–8th and
     * 8th–15th, then stops because the 15th is after the 10th.
     */
    private List<LayoutSpec> computePeriodStats(StatsPeriod period, DateTime fromDate, DateTime toDate) throws Exception {
        List<LayoutSpec> result = new ArrayList<>();
        if (period == StatsPeriod.DAY) {
            for (DateTime date : WordQueries.getDaysInRange(fromDate, toDate)) {
                result.add(buildDayStats(date, date.plusDays(1)));
            }
        } else {
            // Step by week or by month
            DateTime nextDate = period == StatsPeriod.WEEK ? fromDate.plusDays(7) : fromDate.plus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);

            DateTime date = fromDate;
            do {
                result.add(buildDayStats(date, nextDate));
                date = nextDate;
                nextDate = period == StatsPeriod.WEEK ? date.plusDays(7) : date.plus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
            } while (date.lteq(toDate));
        }
        return result;
    }

    /**
     * Builds one single-day bucket for each day of WordQueries.getCurrentWeekRange; the capacity
     * of 7 only sizes the list.
     */
    private List<LayoutSpec> computeWeekStats() throws Exception {
        Pair<DateTime, DateTime> range = WordQueries.getCurrentWeekRange();
        List<LayoutSpec> result = new ArrayList<>(7);
        for (DateTime date : WordQueries.getDaysInRange(range.first, range.second)) {
            result.add(buildDayStats(date, date.plusDays(1)));
        }
        return result;
    }

    private StreakInfo computeStreak() throws Exception {
        Database data = appDatabase.getLogDao().getDatabase();
        // Counts LOG rows per local day that have a learned or completely learned status and
        // REPETITION 0. The day comes from LOCAL_DATE when present, otherwise from TIMESTAMP
        // converted to a local YYYY-MM-DD date.
        String query = "SELECT LOGS.*, DAILY_GOAL.GOAL FROM ("
                + "SELECT COUNT(*) AS COUNT, COALESCE(LOCAL_DATE, strftime('%Y-%m-%d', TIMESTAMP, 'unixepoch', 'localtime')) AS DATE FROM " +
                "LOG" + " WHERE " +
                "1 AND STATUS IN (" + TextUtils.join(",", Arrays.asList(WordStatus.LEARNED, WordStatus.COMPLETELY_LEARNED)) + ")" + " "
                + "AND REPETITION = 0"
                + " GROUP BY DATE"
                + ") AS LOGS "
                + "LEFT JOIN DAILY_GOAL ON LOGS.DATE = DAILY_GOAL.DATE";

        Cursor cursor = data.rawQuery(query, null);

        DateTime prevDate = null;
        TimeZone timeZone = TimeZone.getDefault();
        DateTime now = DateTime.now(timeZone);
        // Uses the same YYYY-MM-DD text as the SQL DATE column, so today and yesterday are matched
        // by plain string equality.
        String todayString = now.format("YYYY-MM-DD");
        String yesterdayString = now.minusDays(1).format("YYYY-MM-DD");

        int currentStreak = 0;
        int recordStreak = 0;
        int activeStreak = 0;
        for (int i = 0; cursor.moveToNext(); i++) {
            int correctWordCount = cursor.getInt(cursor.getColumnIndex("COUNT"));
            String dateString = cursor.getString(cursor.getColumnIndex("DATE"));
            DateTime date = new DateTime(dateString);

            // A row extends the run only when its date is exactly one day after the previous
            // row's, so the loop relies on rows arriving in ascending date order. On the first row
            // i is 0, which short-circuits before the still-null prevDate is used.
            if (correctWordCount > 0 && (i == 0 || date.equals(prevDate.plusDays(1)))) {
                ++currentStreak;
            } else {
                if (currentStreak > recordStreak) {
                    recordStreak = currentStreak;
                }
                currentStreak = correctWordCount > 0 ? 1 : 0;
            }

            // A run counts as active if it reaches today or yesterday, so missing only today keeps
            // it. Example: three days ending yesterday give active 3; rows five and four days ago
            // plus yesterday give record 2 and active 1.
            if (dateString.equals(yesterdayString) || dateString.equals(todayString)) {
                activeStreak = Math.max(activeStreak, currentStreak);
            }

            prevDate = date;
        }
        // The run still open after the last row has not yet been compared with the record.
        recordStreak = Math.max(currentStreak, recordStreak);
        cursor.close();
        StreakInfo info = new StreakInfo(activeStreak, recordStreak);
        return info;
    }

    private TotalsInfo computeTotals(DateTime startDate, DateTime endDate) throws Exception {
        Database db = appDatabase.getWordDao().getDatabase();
        // Lifetime totals run from January 1 of the first learned year through today.
        int firstLearnedYear = WordQueries.getFirstLearnedYear(db);

        Long selectedCategoryId = userSettings.getRegion().getId();
        Language selectedLanguage = userSettings.getNativeLanguage();
        int categoriesLearned = WordQueries.countLearnedCategories(db, selectedCategoryId, selectedLanguage);
        DateTime firstDayOfFirstLearnedYear = new DateTime(firstLearnedYear, 1, 1, 0, 0, 0, 0);
        // Both parts go through buildDayStats, so each part's end label is shifted one second
        // earlier.
        LayoutSpec firstPart = buildDayStats(firstDayOfFirstLearnedYear, WordQueries.tomorrow());
        LayoutSpec lastPart = buildDayStats(startDate, endDate);
        return new TotalsInfo(categoriesLearned, firstPart, lastPart);
    }
}
