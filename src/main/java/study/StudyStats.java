package study;

/**
 * Counts read once and passed on, in one of two shapes:
 * <ul>
 * <li>the study state (eight values, from WordRepository): what the status message and the review
 * progress are built from;</li>
 * <li>rewarded-ad watch stats (four ints, from StatsRepository): today's words and watches, all
 * watches and the number of distinct watch days.</li>
 * </ul>
 * Fields of the shape that was not built keep their zero/false/null defaults.
 */
public class StudyStats {
    /** Some word has been learned (a history exists). */
    public final boolean allWordsLearned;
    /** Some word is still NEW or NEW_IN_PROGRESS. */
    public final boolean noNewWords;
    /** Some word is LEARNED, i.e. still under review. */
    public final boolean noWordsToReview;
    /** At least one category is selected. */
    public final boolean categoriesChosen;
    /** At least one category is not selected. */
    public final boolean noNewWordsInCategories;
    /** Learned words due for review, over all categories. */
    public final long reviewCountAll;
    /** Learned words due for review in the selected categories. */
    public final long reviewCountSelected;
    /** Same value as reviewCountAll. */
    public final long totalCount;
    /** Same value as reviewCountSelected. */
    public final long selectedCount;
    /**
     * Epoch seconds at which the next word becomes due (now, when some are due in the selected
     * categories), or null when none is scheduled.
     */
    public final Long nextReviewTime;

    /**
     * Words added by today's rewarded ads; WordStatsSource adds these to the free quota.
     */
    public final int wordsToday;
    /**
     * Rewarded ads watched today, checked against the daily ad limit.
     */
    public final int watchesToday;
    /**
     * All rewarded ads ever watched, checked against the total ad limit.
     */
    public final int watchCount;
    /**
     * Distinct days with at least one watch, checked against the day limit.
     */
    public final int dayCount;

    /**
     * Study-state shape; the four watch counters stay 0. learned fills reviewCountAll and
     * totalCount, and inProgress fills reviewCountSelected and selectedCount.
     */
    public StudyStats(boolean hasWordsHistory, boolean hasNotLearnedWords, boolean hasLearnedWords,
                      boolean hasSelectedCategories, boolean hasUnselectedCategories,
                      long learned, long inProgress, Long nextReviewTime) {
        this.allWordsLearned = hasWordsHistory;
        this.noNewWords = hasNotLearnedWords;
        this.noWordsToReview = hasLearnedWords;
        this.categoriesChosen = hasSelectedCategories;
        this.noNewWordsInCategories = hasUnselectedCategories;
        this.reviewCountAll = learned;
        this.reviewCountSelected = inProgress;
        this.totalCount = learned;
        this.selectedCount = inProgress;
        this.nextReviewTime = nextReviewTime;
        this.wordsToday = 0;
        this.watchesToday = 0;
        this.watchCount = 0;
        this.dayCount = 0;
    }

    /**
     * Watch-stats shape; every study-state field takes false, 0 or null.
     */
    public StudyStats(int wordsToday, int watchesToday, int watchCount, int dayCount) {
        this.allWordsLearned = false;
        this.noNewWords = false;
        this.noWordsToReview = false;
        this.categoriesChosen = false;
        this.noNewWordsInCategories = false;
        this.reviewCountAll = 0L;
        this.reviewCountSelected = 0L;
        this.totalCount = 0L;
        this.selectedCount = 0L;
        this.nextReviewTime = null;
        this.wordsToday = wordsToday;
        this.watchesToday = watchesToday;
        this.watchCount = watchCount;
        this.dayCount = dayCount;
    }

    /**
     * Seconds from now until the next review (zero or negative when already due), or null when
     * none is scheduled.
     */
    public Long getNextReviewTime() {
        if (nextReviewTime == null) {
            return null;
        }
        // Example: due at 1000 and now 990 gives 10; now 1005 gives -5.
        return nextReviewTime - System.currentTimeMillis() / 1000L;
    }
}
