/*
 * Delayed task posted by GoalReachedFragment that starts its confetti burst.
 */
package app.ui.goal;

public final class ShowConfettiRunnable implements Runnable {
    public final GoalReachedFragment fragment;

    public ShowConfettiRunnable(GoalReachedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GoalReachedFragment.runConfetti(fragment);
    }
}
