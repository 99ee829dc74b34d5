/*
 * Runnable that calls WordCardDeckView.backwardPager with the deck and visible flag captured at
 * construction, so the call can be posted and run later.
 */
package valterex;

import ru.prideren.englishwords.word.WordCardDeckView;

public final class WordDeckHideRunnable implements Runnable {
    public final WordCardDeckView deck;
    public final boolean visible;

    public WordDeckHideRunnable(WordCardDeckView deck, boolean visible) {
        this.deck = deck;
        this.visible = visible;
    }

    @Override
    public final void run() {
        WordCardDeckView.backwardPager(deck, visible);
    }
}
