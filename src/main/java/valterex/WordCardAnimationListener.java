/*
 * Per-frame animator listener that, on every update, passes the deck view, the progress fixed at
 * construction and the running ValueAnimator to WordCardDeckView.animateBackPager.
 */
package valterex;

import android.animation.ValueAnimator;

import ru.prideren.englishwords.word.WordCardDeckView;

public final class WordCardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final WordCardDeckView deck;
    public final float progress;

    public WordCardAnimationListener(WordCardDeckView deck, float progress) {
        this.deck = deck;
        this.progress = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        WordCardDeckView.animateBackPager(deck, progress, animation);
    }
}
