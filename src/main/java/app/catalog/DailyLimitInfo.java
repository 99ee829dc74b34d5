package app.catalog;

import app.res.DefaultValues;
import ru.prideren.data.entities.db.DailyRecord;
import java.io.Serializable;

/**
 * Immutable snapshot of daily progress. The schedule's start and end are compared against count,
 * and times are UTC seconds.
 */
public final class DailyLimitInfo implements Serializable {
    private final boolean suspended;
    private final DailyRecord schedule;
    private final int count;
    private final boolean flagged;
    private final int reviewThreshold;
    private final int reviewGrace;
    /**
     * utc seconds of the last review
     */
    private final Long lastReviewed;
    /**
     * utc seconds at which this expires
     */
    private final Long expiresAt;
    private final int intervalSeconds;

    public DailyLimitInfo(boolean suspended, DailyRecord daily, int count, int reviewThreshold, int reviewGrace, boolean flagged, Long expiresAt, Long lastReviewed, int intervalSeconds) {
        this.suspended = suspended;
        this.schedule = daily;
        this.count = count;
        this.reviewThreshold = reviewThreshold;
        this.reviewGrace = reviewGrace;
        this.flagged = flagged;
        this.lastReviewed = lastReviewed;
        this.expiresAt = expiresAt;
        this.intervalSeconds = intervalSeconds;
    }

    public Long getStartTime() {
        if (schedule != null && schedule.getStart() != null)
            return schedule.getStart().longValue();
        else return null;
    }

    public int getRemainingCount() {
        if (getEndTime() == null) {
            return 0;
        } else {
            // Clamped at 0 after the cast: end 20 with count 12 gives 8, and with count 25 gives
            // 0.
            return Math.max(0, (int) (getEndTime() - count));
        }
    }

    public Long getEndTime() {
        if (schedule != null && schedule.getEnd() != null)
            return schedule.getEnd().longValue();
        else return null;
    }

    public int getCount() {
        return count;
    }

    public Long getRemainingSeconds() {
        if (expiresAt == null) {
            return null;
        } else {
            // expiresAt is in seconds, so the millisecond clock is divided by 1000. A past expiry
            // reads as 0, never negative.
            return Math.max(0, expiresAt - System.currentTimeMillis() / 1000);
        }
    }

    /**
     * intervalSeconds is left out of equals and hashCode, so infos differing only in it compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DailyLimitInfo that = (DailyLimitInfo) o;

        if (suspended != that.suspended) return false;
        if (count != that.count) return false;
        if (reviewThreshold != that.reviewThreshold) return false;
        if (reviewGrace != that.reviewGrace) return false;
        if (flagged != that.flagged) return false;
        if (schedule != null ? !schedule.equals(that.schedule) : that.schedule != null)
            return false;
        if (lastReviewed != null ? !lastReviewed.equals(that.lastReviewed) : that.lastReviewed != null)
            return false;
        return expiresAt != null ? expiresAt.equals(that.expiresAt) : that.expiresAt == null;

    }

    public boolean isStarted() {
        return getStartTime() != null && count >= getStartTime();
    }

    public boolean isFinished() {
        return getEndTime() != null && count >= getEndTime();
    }

    /**
     * Due only when review is enabled, not suspended, count has reached threshold plus grace, a
     * prior review exists, and intervalSeconds have passed since it. Example: threshold 10 and
     * grace 5 need a count of 15. A lastReviewed in the future counts as 0 seconds spent.
     */
    public boolean isDueForReview() {
        if (DefaultValues.REVIEW_DISABLED) return false;
        if (suspended) return false;
        if (count < reviewThreshold + reviewGrace) return false;
        if (lastReviewed == null) return false;
        long nowSeconds = System.currentTimeMillis() / 1000;
        long spentSeconds = Math.max(0, nowSeconds - lastReviewed);
        return spentSeconds >= intervalSeconds;
    }

    @Override
    public int hashCode() {
        int result = (suspended ? 1 : 0);
        result = 31 * result + (schedule != null ? schedule.hashCode() : 0);
        result = 31 * result + count;
        result = 31 * result + reviewThreshold;
        result = 31 * result + reviewGrace;
        result = 31 * result + (flagged ? 1 : 0);
        result = 31 * result + (lastReviewed != null ? lastReviewed.hashCode() : 0);
        result = 31 * result + (expiresAt != null ? expiresAt.hashCode() : 0);
        return result;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * The day's goal of new words: the schedule's end, or 0 without a schedule.
     */
    public int getGoal() {
        Long end = getEndTime();
        return end == null ? 0 : end.intValue();
    }

    /**
     * The day's goal of new words, or null without a schedule.
     */
    public Long getDailyGoal() {
        return getEndTime();
    }

    /**
     * The new-words limit of the day (the goal), or null when there is none.
     */
    public Long getDailyLimit() {
        return getEndTime();
    }

    /**
     * Same as getDailyLimit(): the limit new words are counted against, or null for no limit.
     */
    public Long getLimit() {
        return getEndTime();
    }

    /**
     * The goal the day started with, before any increase; null without a schedule.
     */
    public Long getStartGoal() {
        return getStartTime();
    }

    /**
     * The value today's DailyRecord row is created with (its start goal).
     */
    public Long getRecordId() {
        return getStartTime();
    }

    /**
     * How much the goal has been raised today (end minus start), or null when either is unknown.
     */
    public Long getStepSize() {
        Long start = getStartTime();
        Long end = getEndTime();
        if (start == null || end == null) return null;
        return end - start;
    }

    /**
     * New words learned today.
     */
    public int getLearnedToday() {
        return count;
    }

    /**
     * Same as getLearnedToday().
     */
    public int getMemorizedToday() {
        return count;
    }

    /**
     * Same as getLearnedToday(): the words counted against the limit.
     */
    public int getUsedCount() {
        return count;
    }

    /**
     * True once today's count has reached the limit (see isFinished).
     */
    public boolean isLimitReached() {
        return isFinished();
    }

    /**
     * Same as isLimitReached().
     */
    public boolean isDailyGoalReached() {
        return isFinished();
    }

    /**
     * The day is done: its goal is reached, or new words are blocked (the free words are used up).
     */
    public boolean isCompleted() {
        return isFinished() || suspended;
    }

    /**
     * New words are blocked while learning is suspended.
     */
    public boolean isBlocked() {
        return suspended;
    }

    /**
     * Same as isSuspended().
     */
    public boolean isPaused() {
        return suspended;
    }

    /**
     * Seconds until new words show up again, or null when there is no wait.
     */
    public Long getWaitSeconds() {
        return getRemainingSeconds();
    }

    /**
     * Same as getWaitSeconds().
     */
    public Long getShowUpCount() {
        return getRemainingSeconds();
    }

    /**
     * The snapshot a completed day is reported with: this info itself.
     */
    public DailyLimitInfo getCompletionInfo() {
        return this;
    }

    /**
     * Same as withSchedule: a copy with today's DailyRecord.
     */
    public DailyLimitInfo withRecord(DailyRecord dailyRecord) {
        return withSchedule(dailyRecord);
    }

    /**
     * Fields are final, so a changed schedule needs a copy; all other values carry over.
     */
    public DailyLimitInfo withSchedule(DailyRecord dailyRecord) {
        return new DailyLimitInfo(suspended, dailyRecord, count, reviewThreshold, reviewGrace, flagged, expiresAt, lastReviewed, intervalSeconds);
    }
}
