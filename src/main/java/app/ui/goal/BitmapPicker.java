package app.ui.goal;

import java.util.List;
import java.util.Random;

/**
 * Confetti particle source that draws a random bitmap from the fixed list for each particle.
 */
public final class BitmapPicker implements a4.c_2 {
    public final List bitmaps;

    public BitmapPicker(List list) {
        this.bitmaps = list;
    }

    @Override
    public final b4.b_2 a(Random random) {
        return GoalReachedFragment.chooseRandomBitmap(this.bitmaps, random);
    }
}
