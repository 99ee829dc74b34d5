package ru.prideren.data.entities.db;

import java.io.Serializable;
import java.util.Objects;

/**
 * Persisted entity for the DAILY_GOAL table: one row per local day, keyed by the date as yyyyMMdd.
 * initialCount is the day's goal as it stood when the day began; count is the day's goal after the
 * increases made during the day (for example extra words added to the goal).
 */
public class DailyRecord implements Serializable {
    /**
     * yyyyMMdd text has a fixed width of eight digits, so comparing ids as strings orders them by
     * day.
     */
    private String id;
    /**
     * Both counts may be null (NULL columns), so check before unboxing.
     */
    private Long initialCount;
    private Long count;

    public DailyRecord() {
    }

    /**
     * Argument order must match the column order that DailyGoalDao.readEntity passes values in.
     */
    public DailyRecord(String id, Long initialCount, Long count) {
        this.id = id;
        this.initialCount = initialCount;
        this.count = count;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getInitialCount() {
        return this.initialCount;
    }

    public void setInitialCount(Long initialCount) {
        this.initialCount = initialCount;
    }

    public Long getCount() {
        return this.count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    /**
     * The goal the day started with (DailyLimitInfo compares the words done against it).
     */
    public Long getStart() {
        // If the day started with a goal of 10 and 5 words were added, getStart gives 10 and
        // getEnd gives 15.
        return this.initialCount;
    }

    /**
     * The day's goal after the increases made during the day.
     */
    public Long getEnd() {
        return this.count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyRecord that = (DailyRecord) o;
        // Compares all three fields, so records for the same day with different counts are not
        // equal.
        return Objects.equals(id, that.id) && Objects.equals(initialCount, that.initialCount) && Objects.equals(count, that.count);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, initialCount, count);
    }
}
