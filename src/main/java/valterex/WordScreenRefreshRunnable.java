/*
 * Runnable that calls ShowcaseController.onKeyboardHintsShown for the captured controller, so the
 * call can be posted.
 */
package valterex;

import ru.prideren.englishwords.word.ShowcaseController;

public final class WordScreenRefreshRunnable implements Runnable {
    public final ShowcaseController screen;

    public WordScreenRefreshRunnable(ShowcaseController screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ShowcaseController.onKeyboardHintsShown(screen);
    }
}
