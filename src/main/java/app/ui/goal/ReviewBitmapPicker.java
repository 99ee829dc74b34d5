/*
 * Confetti generator for GoalReviewFragment. Each particle is delegated to chooseRandomBitmap,
 * which picks one of the given bitmaps uniformly at random.
 */
package app.ui.goal;

import java.util.List;
import java.util.Random;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.Confetto;

public final class ReviewBitmapPicker implements ConfettoGenerator {
    public final List bitmaps;

    public ReviewBitmapPicker(List list) {
        this.bitmaps = list;
    }

    @Override
    public final Confetto generateConfetto(Random random) {
        return GoalReviewFragment.chooseRandomBitmap(this.bitmaps, random);
    }
}
