/*
 * Runnable that calls ShowcaseController.onSwipeHintsShown for the captured controller, so the
 * call can be posted.
 */
package valterex;

import ru.prideren.englishwords.word.ShowcaseController;

public final class WordScreenRunnable implements Runnable {
    public final ShowcaseController screen;

    public WordScreenRunnable(ShowcaseController screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ShowcaseController.onSwipeHintsShown(screen);
    }
}
