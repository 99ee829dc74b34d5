/*
 * Runnable that calls WordCardDeckView.forwardPager with the deck and visible flag captured at
 * construction, so the call can be posted and run later.
 */
package valterex;

import ru.prideren.englishwords.word.WordCardDeckView;

public final class WordDeckShowRunnable implements Runnable {
    public final WordCardDeckView deck;
    public final boolean visible;

    public WordDeckShowRunnable(WordCardDeckView deck, boolean visible) {
        this.deck = deck;
        this.visible = visible;
    }

    @Override
    public final void run() {
        WordCardDeckView.forwardPager(deck, visible);
    }
}
