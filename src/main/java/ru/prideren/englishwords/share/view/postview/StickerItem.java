package ru.prideren.englishwords.share.view.postview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A sticker placed on the post. The matrix and the width work in units of the view width; the
 * height follows the bitmap's aspect ratio.
 */
final class StickerItem {
    private final Bitmap bitmap;
    private final float width;
    private final Matrix matrix;
    private final int resId;

    StickerItem(Bitmap bitmap, float width, Matrix matrix, int resId) {
        this.bitmap = bitmap;
        this.width = width;
        this.matrix = matrix;
        this.resId = resId;
    }

    Bitmap bitmap() {
        return bitmap;
    }

    float width() {
        return width;
    }

    /**
     * Keeps the bitmap's aspect ratio: width 0.3 with a 200 by 100 bitmap gives height 0.15.
     */
    float height() {
        return width * bitmap.getHeight() / bitmap.getWidth();
    }

    Matrix matrix() {
        // The live matrix, not a copy; changing it moves the sticker.
        return matrix;
    }

    int resId() {
        return resId;
    }
}
