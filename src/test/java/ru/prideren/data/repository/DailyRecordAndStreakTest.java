/*
 * Works through a RepositoryRig's daily-record, review and stats repositories. History rows are
 * written through the rig with day strings counted back from today. The tests read one-shot
 * results and the first emission of the streak observable.
 */
package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.catalog.WordStatus;
import app.goal.layout.StreakInfo;
import hirondelle.date4j.DateTime;
import ru.prideren.data.entities.db.DailyRecord;

/**
 * Today's record starts at the given limit and grows by added counts; words learned today are
 * counted from the history; the streak counts days in a row up to today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DailyRecordAndStreakTest {
    private final RepositoryRig rig = new RepositoryRig();
    /**
     * Computed once per test instance, so every day(n) in a test counts back from the same date.
     */
    private final DateTime today = DateTime.today(TimeZone.getDefault());

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void todaysRecordStartsAtTheLimitAndGrows() {
        // With no record yet for today, the record is created with both start and end at the given
        // 5.
        DailyRecord record = rig.dailyRecords.getTodayAsync(5L).blockingGet();
        assertEquals(Long.valueOf(5L), record.getStart());
        assertEquals(Long.valueOf(5L), record.getEnd());

        // Adding 3 moves end from 5 to 8 and leaves start at 5.
        record = rig.dailyRecords.addCountAsync(5L, 3).blockingGet();
        assertEquals(Long.valueOf(5L), record.getStart());
        // The record for today already exists, so the 1 passed here does not replace it, and end
        // stays 8.
        assertEquals(Long.valueOf(8L), rig.dailyRecords.getTodayAsync(1L).blockingGet().getEnd());

        // Overwrites both values, so start is now 4 and end is 6.
        record = rig.dailyRecords.setValuesAsync(4L, 6L).blockingGet();
        assertEquals(Long.valueOf(4L), record.getStart());
        assertEquals(Long.valueOf(6L), record.getEnd());
    }

    @Test
    public void learnedTodayCountsFirstLearningOnly() {
        // Word 1 is logged twice today, with 0 and then 1 as the third argument, and word 3 is
        // logged a day earlier. The expected count of 2 is words 1 and 2, so neither the repeat
        // nor yesterday's row is counted.
        rig.log(day(0), 1L, 0L, WordStatus.LEARNED.getValue());
        rig.log(day(0), 2L, 0L, WordStatus.LEARNED.getValue());
        rig.log(day(0), 1L, 1L, WordStatus.LEARNED.getValue());
        rig.log(day(1), 3L, 0L, WordStatus.LEARNED.getValue());
        assertEquals(Integer.valueOf(2), rig.reviews.observeCompleted().blockingGet());
    }

    @Test
    public void streakCountsDaysInARowUpToToday() {
        // Days 5, 4 and 3 form a run of 3, which becomes the record. The missing day 2 breaks that
        // run, and days 1 and 0 form the current streak of 2.
        rig.log(day(5), 1L, 0L, WordStatus.LEARNED.getValue());
        rig.log(day(4), 2L, 0L, WordStatus.LEARNED.getValue());
        rig.log(day(3), 3L, 0L, WordStatus.LEARNED.getValue());
        rig.log(day(1), 4L, 0L, WordStatus.LEARNED.getValue());
        rig.log(day(0), 5L, 0L, WordStatus.LEARNED.getValue());
        StreakInfo streak = rig.stats.streakObservable().blockingFirst();
        assertEquals(2, streak.getCurrentStreak());
        assertEquals(3, streak.getRecordStreak());
    }

    /**
     * Uses the same YYYY-MM-DD format as the day strings the rig logs against.
     */
    private String day(int daysAgo) {
        return today.minusDays(daysAgo).format("YYYY-MM-DD");
    }
}
