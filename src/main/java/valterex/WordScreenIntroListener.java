/*
 * Showcase completion listener that calls ShowcaseController.onSwipeHintsSeen for the captured
 * controller once the showcase reports completion.
 */
package valterex;

import me.toptas.fancyshowcase.OnCompleteListener;
import ru.prideren.englishwords.word.ShowcaseController;

public final class WordScreenIntroListener implements OnCompleteListener {
    public final ShowcaseController screen;

    public WordScreenIntroListener(ShowcaseController screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        ShowcaseController.onSwipeHintsSeen(screen);
    }
}
