/*
 * Runnable holding a WordCardView in a final field that, when run, passes it to the static
 * WordCardView.callRevealAction.
 */
package ru.prideren.englishwords.widget;

public final class WordCardRevealActionRunnable implements Runnable {
    public final WordCardView cardView;

    public WordCardRevealActionRunnable(WordCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        WordCardView.callRevealAction(cardView);
    }
}
