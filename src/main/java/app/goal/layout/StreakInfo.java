package app.goal.layout;

/**
 * Learning streaks in days: the current run (reaching today or yesterday; 0 when broken) and the
 * longest run ever.
 */
public class StreakInfo {
    private final int currentStreak;
    private final int recordStreak;

    public StreakInfo(int currentStreak, int recordStreak) {
        this.currentStreak = currentStreak;
        this.recordStreak = recordStreak;
    }

    public int getCurrentStreak() {
        return currentStreak;
    }

    public int getRecordStreak() {
        return recordStreak;
    }

    /**
     * Days of the current streak (same as getCurrentStreak()).
     */
    public int getDays() {
        // Alias of getCurrentStreak(). It returns the current run, never the record, so a broken
        // streak reads 0 here.
        return currentStreak;
    }
}
