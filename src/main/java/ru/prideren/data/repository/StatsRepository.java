/*
 * Reads and writes the daily record list kept in RewardedAdsPrefs. setGoal and observeStats wrap
 * the work in lazy Rx sources, so nothing touches storage until subscription. The static loadStats
 * and saveGoal wrappers call the private computeStats and storeGoal and rethrow any checked
 * exception unchanged through sneakyThrow.
 */
package ru.prideren.data.repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.prefs.RewardedAdsPrefs;
import study.StudyStats;
import hirondelle.date4j.DateTime;
import io.reactivex.Completable;
import io.reactivex.Single;

public class StatsRepository {
    private final RewardedAdsPrefs statsStore;

    public StatsRepository(RewardedAdsPrefs dailyGoalStore) {
        this.statsStore = dailyGoalStore;
    }

    public static StudyStats loadStats(StatsRepository repository) {
        try {
            return repository.computeStats();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void saveGoal(StatsRepository repository, int wordsPerDay) {
        try {
            repository.storeGoal(wordsPerDay);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Writes a daily goal entry for the given word count
    public Completable setGoal(int wordsPerDay) {
        // Each subscription appends one more record; nothing replaces an earlier one.
        return Completable.fromAction(new StatsGoalAction(this, wordsPerDay));
    }

    // Computes today's word total and entry count, plus the number of entries and of distinct days
    private StudyStats computeStats() throws Exception {
        // Today's date in the default time zone, formatted as year-month-day text and compared to
        // each record's date by string equality.
        String today = DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD");
        List<RewardedAdsPrefs.WatchRecord> all = statsStore.getWatchHistory();

        int recentWordsPerDay = 0;
        int failures = 0;
        Map<String, Boolean> seenDates = new HashMap<>();

        // Example: records (today, 10), (today, 5) and (another day, 3) give 15 words, a count of
        // 2, 3 records and 2 distinct dates.
        for (RewardedAdsPrefs.WatchRecord record : all) {
            if (record.getDate().equals(today)) {
                recentWordsPerDay += record.getWords();
                failures++;
            }
            // The map works as a set, so its size is the number of distinct dates.
            seenDates.put(record.getDate(), Boolean.TRUE);
        }

        return new StudyStats(
                recentWordsPerDay,
                failures,
                all.size(),
                seenDates.size()
        );
    }

    // Persists a daily goal entry
    private void storeGoal(int wordsPerDay) throws Exception {
        statsStore.addWatchRecord(wordsPerDay);
    }

    // -----------------------------------------------------------------------
    // Stat records
    // -----------------------------------------------------------------------

    public Single<StudyStats> observeStats() {
        return Single.fromCallable(new SourceCallable(this));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
