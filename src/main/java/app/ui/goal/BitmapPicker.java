/*
 * Confetti generator for GoalReachedFragment. Each requested confetto is delegated to
 * chooseRandomBitmap, so every particle is one of the given bitmaps, picked uniformly at random.
 */
package app.ui.goal;

import java.util.List;
import java.util.Random;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.Confetto;

public final class BitmapPicker implements ConfettoGenerator {
    public final List bitmaps;

    public BitmapPicker(List list) {
        this.bitmaps = list;
    }

    @Override
    public final Confetto generateConfetto(Random random) {
        return GoalReachedFragment.chooseRandomBitmap(this.bitmaps, random);
    }
}
