package ru.prideren.englishwords.share.view.postview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import re.Sticker;
import re.TextStyle;

/**
 * A square post: a gradient background, the text drawn by PostTextRenderer and the stickers of
 * StickerController on top. Stickers are dragged, pinched and dropped on the target the listener
 * reports to remove them.
 */
public class PostView extends View {

    /**
     * Gets the sticker gestures; requestTargetRect fills in the removal target in view coordinates.
     */
    public interface Listener {
        void onDragStart();

        void onDragEnd();

        void onOverTargetChanged(boolean overTarget);

        void requestTargetRect(RectF rect);
    }

    private final PostTextRenderer textRenderer = new PostTextRenderer();
    private final StickerController stickerController = new StickerController(this);
    private final Paint backgroundPaint = new Paint();
    private Listener listener;

    public PostView(Context context) {
        this(context, null);
    }

    public PostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textRenderer.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // The controller gets the same listener, because it reports the drag and target events
        // itself.
        stickerController.setListener(listener);
    }

    public void setText(String text) {
        textRenderer.trySetText(text);
        invalidate();
    }

    public void setTextStyle(TextStyle style) {
        textRenderer.setStyle(style);
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        stickerController.addSticker(sticker);
    }

    public PostState.Snapshot saveStickers() {
        return stickerController.saveState();
    }

    public void restoreStickers(PostState.Snapshot snapshot) {
        stickerController.restoreState(snapshot);
    }

    /**
     * Draws the post as it is shown into a new bitmap of the view's size.
     */
    public Bitmap renderBitmap() {
        // Needs a laid-out view: before layout the width and height are zero, and createBitmap
        // throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Goes through draw rather than onDraw, so everything the view shows lands in the bitmap.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the view square: the side is the width, cut down to the height when the height is
        // bounded. Example: width 1080 with a bounded height of 900 gives 900 by 900.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size is skipped; the text renderer and the gradient keep their previous size
        // until a real one arrives.
        if (w > 0 && h > 0) {
            textRenderer.setSize(w, h);
            // A diagonal gradient from the top-left to the bottom-right corner, rebuilt on every
            // size change.
            backgroundPaint.setShader(new LinearGradient(0, 0, w, h,
                    ContextCompat.getColor(getContext(), ColorRes.share_bg_1_start),
                    ContextCompat.getColor(getContext(), ColorRes.share_bg_1_end),
                    Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until the first real size change the paint has no shader and fills with its default
        // black.
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        // Text is drawn only once a style has been set.
        if (textRenderer.getStyle() != null) {
            textRenderer.draw(canvas);
        }
        // Stickers go last, so they sit above the text.
        stickerController.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller reports to the listener on every touch, so touches wait for one.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Returns true so the rest of the gesture keeps coming after ACTION_DOWN.
        stickerController.onTouchEvent(event);
        return true;
    }
}
