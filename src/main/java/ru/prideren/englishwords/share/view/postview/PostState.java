package ru.prideren.englishwords.share.view.postview;

import android.graphics.Matrix;

import java.util.List;

/**
 * The saved form of a post's stickers, kept by the presenter while the screen is recreated.
 */
public final class PostState {
    /**
     * Only a holder for the two nested types; never instantiated.
     */
    private PostState() {
    }

    /**
     * The stickers in draw order.
     */
    public static final class Snapshot {
        private final List<ItemState> items;

        Snapshot(List<ItemState> items) {
            this.items = items;
        }

        List<ItemState> items() {
            return items;
        }
    }

    /**
     * One sticker: a copy of its matrix, its drawable and its width in view-width units.
     */
    static final class ItemState {
        private final Matrix matrix;
        private final int resId;
        private final float scale;

        ItemState(Matrix matrix, int resId, float scale) {
            // Copied, so later changes to the caller's matrix do not alter the saved state.
            this.matrix = new Matrix(matrix);
            this.resId = resId;
            this.scale = scale;
        }

        Matrix matrix() {
            // A new copy each time, so a restored sticker cannot change the snapshot and the same
            // snapshot can be restored again.
            return new Matrix(matrix);
        }

        int resId() {
            return resId;
        }

        float scale() {
            return scale;
        }
    }
}
