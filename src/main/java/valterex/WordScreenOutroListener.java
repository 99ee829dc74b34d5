package valterex;

import me.toptas.fancyshowcase.g_2;
import ru.prideren.englishwords.word.ShowcaseController;

/**
 * Showcase completion listener that marks the game hints as seen.
 */
public final class WordScreenOutroListener implements g_2 {
    public final ShowcaseController screen;

    public WordScreenOutroListener(ShowcaseController screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        ShowcaseController.onGameHintsSeen(screen);
    }
}
