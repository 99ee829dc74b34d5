/*
 * Links the end of the correct-answer colour animation to WordCardView.revealWord. As an animator
 * listener it posts a reveal 150 ms later on the card's check icon. As an AnswerRevealListener it
 * reveals at once.
 */
package ru.prideren.englishwords.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WordCardRefresher extends AnimatorListenerAdapter implements WordCardView.AnswerRevealListener {
    private final WordCardView cardView;

    WordCardRefresher(WordCardView cardView) {
        this.cardView = cardView;
    }

    private void revealWord() {
        cardView.revealWord();
    }

    @Override
    public void revealAnswer() {
        revealWord();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cardView.getHolder().correctIcon.postDelayed(new WordCardRefreshRunnable(this), 150);
    }

    /**
     * Holds the refresher rather than the view, so the delayed post goes through the same
     * revealWord path.
     */
    private static final class WordCardRefreshRunnable implements Runnable {
        private final WordCardRefresher refresher;

        WordCardRefreshRunnable(WordCardRefresher refresher) {
            this.refresher = refresher;
        }

        @Override
        public void run() {
            refresher.revealWord();
        }
    }
}
