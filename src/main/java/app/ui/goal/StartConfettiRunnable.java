/*
 * Delayed task posted by GoalReviewFragment that starts its confetti burst.
 */
package app.ui.goal;

public final class StartConfettiRunnable implements Runnable {
    public final GoalReviewFragment fragment;

    public StartConfettiRunnable(GoalReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GoalReviewFragment.startConfetti(fragment);
    }
}
