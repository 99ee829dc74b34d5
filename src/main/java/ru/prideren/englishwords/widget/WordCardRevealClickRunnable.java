/*
 * Runnable holding a WordCardView in a final field that, when run, passes it to the static
 * WordCardView.callRevealClick.
 */
package ru.prideren.englishwords.widget;

public final class WordCardRevealClickRunnable implements Runnable {
    public final WordCardView cardView;

    public WordCardRevealClickRunnable(WordCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        WordCardView.callRevealClick(cardView);
    }
}
