package app.ui.goal;

import java.util.List;
import java.util.Random;

/**
 * Confetti particle source for the review screen that picks a random bitmap for each particle.
 */
public final class ReviewBitmapPicker implements a4.c_2 {
    public final List bitmaps;

    public ReviewBitmapPicker(List list) {
        this.bitmaps = list;
    }

    @Override
    public final b4.b_2 a(Random random) {
        return GoalReviewFragment.chooseRandomBitmap(this.bitmaps, random);
    }
}
