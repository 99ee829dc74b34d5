package wordscreen;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The word-study host screen as its presenter sees it: the review tab's badge.
 */
public interface WordActivityView extends MvpView {
    /**
     * Receives the review count as a long, the type the presenter computes it in.
     */
    void showBadgeCount(long badgeCount);
}
