/*
 * Draws centered, wrapped text with a rounded box behind each line and, unless flat, a drop shadow
 * below both the boxes and the text. setSize derives every dimension from the view width. It also
 * allocates an offscreen bitmap and creates a DynamicLayout bound to the shared text buffer, so
 * edits made through trySetText reflow the layout at once. setStyle supplies the colors that
 * drawText reads, so both setSize and setStyle have to run before the first draw. Drawing first
 * composes the box shapes in the bitmap, then paints the layout once or twice depending on the
 * flat flag.
 */
package ru.prideren.englishwords.share.view.postview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import re.TextStyle;

public class PostTextRenderer {
    /**
     * Wrap width of the layout: the view width minus one text size on each side.
     */
    private float textWidth;
    /**
     * Tallest layout trySetText accepts: the view height minus two text sizes.
     */
    private float maxHeight;
    private float textSize;

    private int width;
    private int height;
    private float shadowOffset;
    private float padding;

    private final TextPaint textPaint = new TextPaint();
    private final Paint strokePaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    private TextStyle style;
    private boolean flatStyle;

    /**
     * The offscreen bitmap is the size of the view, so the clear pass in drawLineBoxes erases only
     * the shadow drawn there and never pixels already on the target canvas.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private DynamicLayout layout;

    /**
     * The CLEAR transfer mode makes anything drawn with this paint erase the pixels under it.
     */
    private final Paint clearPaint = new Paint();
    private final Path unionPath = new Path();
    private final Path rectPath = new Path();
    /**
     * Reused on every frame so drawing allocates no paths or rects.
     */
    private final RectF lineRect = new RectF();

    /**
     * The DynamicLayout watches this buffer, so replacing its contents updates the layout height
     * before the next statement runs.
     */
    private final SpannableStringBuilder text;

    PostTextRenderer() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        textPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        backgroundPaint.setAntiAlias(true);
        text = new SpannableStringBuilder();
    }

    /**
     * Merges the padded rect of each nonempty line into one path, so touching lines form a single
     * outline whose corners the corner path effect rounds. The merged shape is filled in the
     * shadow color, shifted down by shadowOffset. The unshifted area is then erased and refilled
     * in the box color, which leaves only a thin strip of shadow visible below.
     */
    private void drawLineBoxes(Layout layout, Canvas canvas) {
        unionPath.reset();
        for (int i = 0; i < layout.getLineCount(); i++) {
            RectF lineRect = this.lineRect;
            lineRect.left = layout.getLineLeft(i);
            lineRect.right = layout.getLineRight(i);

            // A line whose left and right match, to within 1e-3, has no visible text and gets no
            // box.
            if (Math.abs(lineRect.left - lineRect.right) < 1e-3) continue;

            lineRect.top = layout.getLineTop(i) - padding;
            lineRect.bottom = layout.getLineBottom(i) + padding;
            lineRect.left -= padding;
            lineRect.right += padding;

            rectPath.rewind();
            rectPath.addRect(lineRect, Path.Direction.CW);
            unionPath.op(rectPath, Path.Op.UNION);
        }

        unionPath.offset(0, shadowOffset);
        canvas.drawPath(unionPath, backgroundPaint);

        // offset moves the path in place, so this undoes the earlier shift before the erase and
        // fill.
        unionPath.offset(0, -shadowOffset);
        canvas.drawPath(unionPath, clearPaint);
        canvas.drawPath(unionPath, strokePaint);
    }

    /**
     * Both canvases get the same translation, so the layout coordinates used for the boxes line up
     * with the text. The bitmap is then drawn at -left, -top, which cancels that translation and
     * puts the bitmap at the view origin.
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        this.canvas.save();

        // Centers the layout. For example, with width 720, height 1000, textWidth 624 and a layout
        // 200 tall, top is 400 and left is 48.
        float top = height / 2.0f - layout.getHeight() / 2.0f;
        float left = (width - textWidth) / 2;
        canvas.translate(left, top);
        this.canvas.translate(left, top);

        // Clears the boxes left from the previous frame before composing new ones.
        bitmap.eraseColor(0x00000000);
        drawLineBoxes(layout, this.canvas);
        canvas.drawBitmap(bitmap, -left, -top, null);

        // The flat style draws the text once, in place and in its own color, with no shadow
        canvas.translate(0, flatStyle ? 0 : shadowOffset);
        textPaint.setColor(flatStyle ? style.getTextColor() : style.getTextShadowColor());
        layout.draw(canvas);

        if (!flatStyle) {
            // Text on top of its shadow
            canvas.translate(0, -shadowOffset);
            textPaint.setColor(style.getTextColor());
            layout.draw(canvas);
        }

        canvas.restore();
        this.canvas.restore();
    }

    Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    TextStyle getStyle() {
        return style;
    }

    float getTextSize() {
        return textSize;
    }

    float getWidth() {
        return textWidth;
    }

    /**
     * With empty text nothing is drawn, not even boxes.
     */
    void draw(Canvas canvas) {
        if (!text.toString().isEmpty()) {
            drawText(canvas);
        }
    }

    /**
     * Applies the new text and lets the layout reflow. If the layout grows taller than maxHeight,
     * it puts the old text back and returns false. Before setSize, layout is null, so any text is
     * accepted.
     */
    boolean trySetText(String s) {
        String oldText = text.toString();
        text.replace(0, text.length(), s);
        if (layout != null) {
            if (layout.getHeight() > maxHeight) {
                text.replace(0, text.length(), oldText);
                return false;
            }
        }
        return true;
    }

    void setStyle(TextStyle style) {
        this.style = style;

        textPaint.setColor(style.getTextColor());
        strokePaint.setColor(style.getBoxColor());
        backgroundPaint.setColor(style.getBoxShadowColor());
    }

    public void setFlat(boolean flat) {
        this.flatStyle = flat;
    }

    void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    /**
     * Every size depends on width. For width 720: shadowOffset is 4, textSize is 48, textWidth is
     * 624, padding is 10 and the corner radius is 8, while maxHeight is height minus 96. Each call
     * allocates a new bitmap and layout.
     */
    void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        shadowOffset = width * 0.0055555557f;

        textSize = width * 0.06666667f;
        textWidth = width - 2 * textSize;
        maxHeight = height - textSize * 2;

        padding = width * 0.013888889f;
        CornerPathEffect pathEffect = new CornerPathEffect(this.width * 0.011111111f);

        strokePaint.setPathEffect(pathEffect);
        backgroundPaint.setPathEffect(pathEffect);
        clearPaint.setPathEffect(pathEffect);

        textPaint.setTextSize(textSize);
        textPaint.setLinearText(true);

        bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // Center-aligned, with a spacing multiplier of 1, no added spacing, and font padding
        // included.
        layout = new DynamicLayout(text, textPaint, (int) textWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
    }
}
