/*
 * Showcase completion listener that calls ShowcaseController.onGameHintsSeen for the captured
 * controller once the showcase reports completion.
 */
package valterex;

import me.toptas.fancyshowcase.OnCompleteListener;
import ru.prideren.englishwords.word.ShowcaseController;

public final class WordScreenOutroListener implements OnCompleteListener {
    public final ShowcaseController screen;

    public WordScreenOutroListener(ShowcaseController screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        ShowcaseController.onGameHintsSeen(screen);
    }
}
