/*
 * Keeps one DailyRecord per calendar day, keyed by the current local date formatted as an
 * eight-digit year-month-day string, and creates that record on first use. The get, add and set
 * operations all start from getOrCreateToday, then either return the record or change its counts
 * and save it. The async variants wrap the same work in a Single, so nothing runs until it is
 * subscribed. The static call methods let code outside the class reach the private methods, and
 * pass any exception through unchanged.
 */
package ru.prideren.data.repository;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.catalog.AppDatabase;
import ru.prideren.data.entities.db.DailyRecord;
import io.reactivex.Single;

public class DailyRecordRepository {
    private final AppDatabase database;

    /**
     * SimpleDateFormat keeps internal state between format calls, so it is only used while holding
     * LOCK.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Static, so the check-then-insert in getOrCreateToday is serialized across every instance of
     * this repository, not just within one.
     */
    private static final Object LOCK = new Object();

    DailyRecordRepository(AppDatabase database) {
        this.database = database;
    }

    public static DailyRecord callAddCount(DailyRecordRepository repository, Long total, int count) {
        try {
            return repository.addCount(total, count);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static DailyRecord callSetValues(DailyRecordRepository repository, Long recordNum, Long total) {
        try {
            return repository.setValues(recordNum, total);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static DailyRecord callGetToday(DailyRecordRepository repository, Long max) {
        try {
            return repository.getToday(max);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Without the lock, two threads could both find no row for today and both insert one. A new
     * record gets the given value in both of its constructor fields.
     */
    private DailyRecord getOrCreateToday(Long max) {
        synchronized (LOCK) {
            String date = dateFormat.format(Calendar.getInstance().getTime());
            DailyRecord r = database.getDailyRecordDao().load(date);
            if (r == null) {
                r = new DailyRecord(date, max, max);
                database.getDailyRecordDao().insert(r);
            }
            return r;
        }
    }

    public Single<DailyRecord> getTodayAsync(Long max) {
        return Single.fromCallable(new WordCallable(this, max));
    }

    private DailyRecord getToday(Long v) throws Exception {
        return getOrCreateToday(v);
    }

    public Single<DailyRecord> addCountAsync(Long total, int count) {
        return Single.fromCallable(new WordIntCallable(this, total, count));
    }

    /**
     * When today has no record yet, it is created from total. Count is then added to the stored
     * count: for example, 5 plus 3 saves 8.
     */
    private DailyRecord addCount(Long total, int count) throws Exception {
        DailyRecord r = getOrCreateToday(total);
        r.setCount(r.getCount() + count);
        database.getDailyRecordDao().save(r);
        return r;
    }

    public Single<DailyRecord> setValuesAsync(Long recordNum, Long total) {
        return Single.fromCallable(new WordPairCallable(this, recordNum, total));
    }

    /**
     * On a new day the record is first created from recordNum, and then both fields are
     * overwritten before the save. Either way the result is initialCount = recordNum and count =
     * total.
     */
    private DailyRecord setValues(Long recordNum, Long total) throws Exception {
        DailyRecord r = getOrCreateToday(recordNum);
        r.setInitialCount(recordNum);
        r.setCount(total);
        database.getDailyRecordDao().save(r);
        return r;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
