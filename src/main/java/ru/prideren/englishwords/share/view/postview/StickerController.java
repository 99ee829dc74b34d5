/*
 * Holds an ordered list of sticker items drawn over a view. One finger drags an item; two fingers
 * move, scale and rotate it, and an item released over a target area is deleted. Item matrices
 * work in units of the view width, with 1.0 meaning one full width, so drawing, hit tests and
 * gesture deltas all divide or multiply pixels by the measured width. List order is draw order: a
 * touched item is moved to the end so it draws on top, and hit tests scan from the end. Touch
 * handling calls the listener on every touch-down, so it has to be set before touches arrive.
 */
package ru.prideren.englishwords.share.view.postview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import re.Sticker;

class StickerController {
    /**
     * Draw order: the last item is drawn on top.
     */
    private List<StickerItem> items = new LinkedList<>();
    private final View view;
    private final Matrix matrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    /**
     * The item the current gesture manipulates; null when the gesture did not start on an item.
     */
    private StickerItem selectedItem;
    /**
     * The last item touched, or the nearest one, used when a second finger lands away from any
     * item.
     */
    private StickerItem lastTouchedItem;
    /**
     * Previous pixel positions of pointers 0 and 1; each move is measured against them.
     */
    private float lastX;
    private float lastY;
    private float secondX;
    private float secondY;
    /**
     * Shared scratch buffers: getScreenCenter returns mappedBuffer itself, so its result is
     * overwritten by the next getScreenCenter or hitTest call.
     */
    private final float[] pointBuffer = new float[2];
    private final float[] mappedBuffer = new float[2];
    private PostView.Listener listener;
    /**
     * Filled by the listener on each touch-down and used for the deletion check.
     */
    private final RectF targetRect = new RectF();

    private final Paint paint = new Paint();
    /**
     * The last over-target value reported, so the listener hears only changes.
     */
    private boolean overTarget;
    private boolean isGesturing;

    StickerController(View view) {
        this.view = view;
        paint.setAntiAlias(true);
    }

    /**
     * Reuses the decoded bitmap of an existing item with the same resource id instead of decoding
     * again. If several items match, the last match wins. The new item goes on top, then the view
     * redraws.
     */
    private void addBitmap(int resId, float scale, Matrix matrix) {
        Bitmap bitmap = null;
        for (StickerItem item : items) {
            if (item.resId() == resId) bitmap = item.bitmap();
        }

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
        }
        items.add(new StickerItem(bitmap, scale, matrix, resId));
        view.invalidate();
    }

    /**
     * Reports the end of a drag at most once per gesture, then deletes the selected item if its
     * center lies over the target. The selection is cleared, but lastTouchedItem is kept.
     */
    private void finishTouch() {
        if (isGesturing) {
            listener.onDragEnd();
            isGesturing = false;
        }

        if (selectedItem != null) {
            if (isOverTarget(selectedItem)) {
                items.remove(selectedItem);
                view.invalidate();
            }
            selectedItem = null;
        }
    }

    /**
     * Linear scan by the distance from each item's center on screen. It returns null on an empty
     * list, and a tie keeps the earlier item because the comparison is strict.
     */
    private StickerItem findNearest(float x, float y) {
        StickerItem nearest = null;
        float distance = 0f;
        for (StickerItem item : items) {
            float[] coords = getScreenCenter(item);
            float d = distance(coords[0], coords[1], x, y);
            if (d < distance || nearest == null) {
                distance = d;
                nearest = item;
            }
        }

        return nearest;
    }

    private StickerItem findItemAt(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            StickerItem item = items.get(i);
            if (hitTest(item, x, y)) {
                return item;
            }
        }
        return null;
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from the second point to the first.
     */
    private float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    // Item matrices work in units of the view width, so the result is scaled back to pixels.
    private float[] getScreenCenter(StickerItem item) {
        // The item's center in its own units is mapped through its matrix. For example, an item
        // 0.5 wide and 0.3 tall, translated by (0.1, 0.1), maps to (0.35, 0.25); on a 1000 px view
        // that becomes (350, 250).
        pointBuffer[0] = item.width() / 2.0f;
        pointBuffer[1] = item.height() / 2.0f;

        item.matrix().mapPoints(mappedBuffer, pointBuffer);
        mappedBuffer[0] *= getViewWidth();
        mappedBuffer[1] *= getViewWidth();

        return mappedBuffer;
    }

    /**
     * The item is over the target when its center is closer to the target's center than the
     * target's width.
     */
    private boolean isOverTarget(StickerItem item) {
        float[] point = getScreenCenter(item);
        float d = distance(point[0], point[1], targetRect.centerX(), targetRect.centerY());
        return d < targetRect.width();
    }

    /**
     * Maps the touch point into the item's own space through the inverted matrix, so rotation and
     * scale are undone. It then checks the open box from 0 to width and from 0 to height; points
     * exactly on an edge miss.
     */
    private boolean hitTest(StickerItem item, float x, float y) {
        pointBuffer[0] = x / getViewWidth();
        pointBuffer[1] = y / getViewWidth();
        item.matrix().invert(matrix);

        matrix.mapPoints(mappedBuffer, pointBuffer);

        return (mappedBuffer[0] > 0 && mappedBuffer[0] < item.width() && mappedBuffer[1] > 0 && mappedBuffer[1] < item.height());
    }

    private float getViewWidth() {
        return view.getMeasuredWidth();
    }

    void addSticker(Sticker sticker) {
        Matrix matrix = new Matrix();
        // Places the item 0.1 view widths from the left and top, with no rotation or scale.
        matrix.setTranslate(0.1f, 0.1f);
        addBitmap(sticker.getResId(), sticker.getScale(), matrix);
    }

    void addStickerAt(Sticker sticker, float x, float y, float angle, float scale) {
        Matrix matrix = new Matrix();
        // Because of pre-concatenation, a point is rotated first, then scaled about the item
        // origin, then moved to (x, y) in view-width units.
        matrix.setTranslate(x, y);
        matrix.preScale(scale, scale);
        matrix.preRotate(angle);
        addBitmap(sticker.getResId(), sticker.getScale(), matrix);
    }

    void draw(Canvas canvas) {
        for (StickerItem item : items) {
            Bitmap bitmap = item.bitmap();
            drawMatrix.set(item.matrix());
            // Item width in view units divided by the bitmap width gives view units per bitmap
            // pixel. postScale then turns units into canvas pixels. For example, a 200 px bitmap
            // of width 0.25 on an 800 px canvas gets 0.00125, then times 800, and is drawn 200 px
            // wide.
            float is = item.width() / bitmap.getWidth();
            drawMatrix.preScale(is, is, 0, 0);
            drawMatrix.postScale(canvas.getWidth(), canvas.getWidth(), 0, 0);
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
    }

    int getCount() {
        return items.size();
    }

    void onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Picks the topmost item under the finger and raises it to the end of the list. If
                // no item is hit, the nearest item is remembered for a possible pinch.
                selectedItem = findItemAt(x, y);
                if (selectedItem != null) {
                    lastTouchedItem = selectedItem;
                    items.remove(selectedItem);
                    items.add(selectedItem);
                } else {
                    lastTouchedItem = findNearest(x, y);
                }
                lastX = x;
                lastY = y;

                listener.requestTargetRect(targetRect);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A third finger ends the gesture, including the deletion check.
                if (event.getPointerCount() > 2) {
                    finishTouch();
                    break;
                }

                // Start position of the second pointer for the pinch deltas.
                secondX = event.getX(1);
                secondY = event.getY(1);

                // A pinch started away from every item grabs the item remembered at touch-down and
                // raises it.
                if (selectedItem == null && lastTouchedItem != null) {
                    selectedItem = lastTouchedItem;
                    items.remove(selectedItem);
                    items.add(selectedItem);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger, or a cancel, ends the gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishTouch();
                break;

            case MotionEvent.ACTION_MOVE:
                if (selectedItem == null) break;

                if (!isGesturing) {
                    listener.onDragStart();
                    isGesturing = true;
                }

                /* single finger move */
                if (event.getPointerCount() == 1) {
                    float moveX = event.getX(0);
                    float moveY = event.getY(0);

                    float transX = moveX - lastX;
                    float transY = moveY - lastY;
                    lastX = moveX;
                    lastY = moveY;

                    // Converts the pixel delta to view-width units. For example, a 50 px drag on a
                    // 1000 px view moves the item 0.05.
                    selectedItem.matrix().postTranslate(transX / view.getMeasuredWidth(), transY / view.getMeasuredWidth());
                }

                /* item translated, scaled and rotated by two fingers */
                if (event.getPointerCount() == 2) {
                    float moveX0 = event.getX(0);
                    float moveY0 = event.getY(0);
                    float moveX1 = event.getX(1);
                    float moveY1 = event.getY(1);

                    float newD = distance(moveX0, moveY0, moveX1, moveY1);
                    float oldD = distance(lastX, lastY, secondX, secondY);

                    // The pinch changes the item only when both the old and the new finger spans
                    // exceed a fifth of the view width, for example 200 px on a 1000 px view.
                    // Positions are still stored below, so the next move measures from fresh
                    // points.
                    if (oldD > getViewWidth() * 0.2f && newD > getViewWidth() * 0.2f) {
                        float centerX = (moveX0 + moveX1) / 2;
                        float centerY = (moveY0 + moveY1) / 2;
                        float oldCenterX = (lastX + secondX) / 2;
                        float oldCenterY = (lastY + secondY) / 2;

                        float translationX = centerX - oldCenterX;
                        float translationY = centerY - oldCenterY;

                        selectedItem.matrix().postTranslate(translationX / view.getMeasuredWidth(), translationY / view.getMeasuredWidth());

                        // Scales about the new midpoint. For example, a span going from 300 to 360
                        // px scales the item by 1.2.
                        float scale = newD / oldD;
                        selectedItem.matrix().postScale(scale, scale, centerX / view.getMeasuredWidth(), centerY / view.getMeasuredWidth());

                        float newAngle = angle(moveX0, moveY0, moveX1, moveY1);
                        float oldAngle = angle(lastX, lastY, secondX, secondY);

                        if (newAngle != oldAngle) {
                            float angle = newAngle - oldAngle;
                            // Rotates by the change in finger angle around the same midpoint used
                            // for scaling.
                            selectedItem.matrix().postRotate(angle, centerX / view.getMeasuredWidth(), centerY / view.getMeasuredWidth());
                        }
                    }

                    lastX = moveX0;
                    lastY = moveY0;
                    secondX = moveX1;
                    secondY = moveY1;
                }

                view.invalidate();
                // After every move, the target status is recomputed and the listener is told only
                // when it flips.
                boolean newOverTargetValue = isOverTarget(selectedItem);
                if (overTarget != newOverTargetValue) {
                    overTarget = newOverTargetValue;
                    listener.onOverTargetChanged(overTarget);
                }
                break;
        }
    }

    /**
     * Appends the saved items after any that already exist, keeping their saved order.
     */
    void restoreState(PostState.Snapshot state) {
        for (PostState.ItemState itemState : state.items()) {
            addBitmap(itemState.resId(), itemState.scale(), itemState.matrix());
        }
    }

    /**
     * Records each item's matrix, resource id and width in draw order.
     */
    PostState.Snapshot saveState() {
        List<PostState.ItemState> itemStates = new ArrayList<>(items.size());
        for (StickerItem item : items) {
            itemStates.add(new PostState.ItemState(item.matrix(), item.resId(), item.width()));
        }
        return new PostState.Snapshot(itemStates);
    }

    public void setListener(PostView.Listener listener) {
        this.listener = listener;
    }
}
