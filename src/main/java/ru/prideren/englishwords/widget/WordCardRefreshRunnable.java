/*
 * Runnable that calls WordCardView.AnswerRevealListener.onReveal with the reveal listener it was
 * built with.
 */
package ru.prideren.englishwords.widget;

public final class WordCardRefreshRunnable implements Runnable {
    public final WordCardView.AnswerRevealListener revealListener;

    public WordCardRefreshRunnable(WordCardView.AnswerRevealListener answerRevealListener) {
        this.revealListener = answerRevealListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WordCardView.AnswerRevealListener.onReveal(this.revealListener);
    }
}
