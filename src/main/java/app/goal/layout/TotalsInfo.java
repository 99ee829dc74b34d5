package app.goal.layout;

/**
 * The statistics block of the start screen: word counts over the whole learning history and over
 * the selected period (each a LayoutSpec of per-status counts), plus the number shown as
 * "memorizing".
 */
public class TotalsInfo {
    /**
     * Passed in separately, not derived from either LayoutSpec, so it need not match their
     * per-status counts.
     */
    private final int memorizingCount;
    private final LayoutSpec totalStats;
    private final LayoutSpec periodStats;

    /**
     * Nothing here checks for null; both specs are stored as given.
     */
    public TotalsInfo(int memorizingCount, LayoutSpec totalStats, LayoutSpec periodStats) {
        this.memorizingCount = memorizingCount;
        this.totalStats = totalStats;
        this.periodStats = periodStats;
    }

    public int getMemorizingCount() {
        return memorizingCount;
    }

    /**
     * Counts from January 1 of the first learned year up to now.
     */
    public LayoutSpec getTotalStats() {
        return totalStats;
    }

    /**
     * Counts for the selected period.
     */
    public LayoutSpec getPeriodStats() {
        return periodStats;
    }
}
