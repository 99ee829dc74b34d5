/*
 * Paints a card with a soft drop shadow onto a Canvas. drawShadow builds the shadow from six
 * filled round rects that grow outwards and then paints the card body over them with the fill
 * paint. Radius, colors and offset come from resources in the constructor and can be changed
 * through the setters before the next drawShadow call. The reused bounds RectF and the two Paints
 * are shared state, so a single instance is drawn from one thread.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DimenRes;

public class CardShadowDrawer {
    private static final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Lower bound for the corner radius of the shadow layers.
     */
    private final float baseRadius = SortingUtils.dpToPx(12);

    private final Paint paint;
    private final Paint filler;
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private float shadowRadius;
    private int shadowColor;
    private float offsetX;
    private float offsetY;

    public CardShadowDrawer(Context context) {
        Resources r = context.getResources();
        cornerRadius = r.getDimensionPixelSize(DimenRes.card_corner_radius);
        // The shadow extent starts equal to the card corner radius.
        shadowRadius = r.getDimensionPixelSize(DimenRes.card_corner_radius);
        offsetX = 0;
        offsetY = SortingUtils.dpToPx(2);
        shadowColor = ContextCompat.getColor(context, ColorRes.wordCardShadow);

        filler = new Paint();
        filler.setColor(ContextCompat.getColor(context, ColorRes.screenForeground));
        filler.setStyle(Paint.Style.FILL);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

    }

    /**
     * Interpolates every ARGB channel from start toward 0, which is transparent black, so fraction
     * 1 yields a fully transparent color.
     */
    private int blendColor(int start, float fraction) {
        int end = 0;
        return ((Integer) colorEvaluator.evaluate(fraction, start, end)).intValue();
    }

    public void drawShadow(int x, int y, int w, int h, Canvas c) {
        final int shadowLayers = 6;
        int shadowLength = 1;
        // Example: a shadowRadius of 24 px gives strokeWidth 4, so the layer pads are 4, 8 … 24
        // px, with blend fractions 1/6 through 6/6.
        float strokeWidth = shadowRadius / (float) shadowLayers;
        float z = Math.max(baseRadius, shadowRadius);
        // Layers are drawn from the innermost outwards, each one more transparent.
        while (shadowLength <= shadowLayers) {
            float pad = strokeWidth * shadowLength;
            bounds.left = x - pad + offsetX;
            bounds.right = x + w + pad + offsetX;
            bounds.top = y - pad + offsetY;
            bounds.bottom = y + h + pad + offsetY;
            int shadowColor = blendColor(this.shadowColor, shadowLength / (float) shadowLayers);
            paint.setColor(shadowColor);
            // Each larger layer is painted over the smaller ones, so the area near the card stacks
            // all six translucent fills and the outer ring gets only the faintest.
            c.drawRoundRect(bounds, z, z, paint);
            shadowLength += 1;
        }
        bounds.left = x;
        bounds.top = y;
        bounds.right = x + w;
        bounds.bottom = y + h;
        // The card body covers the inner part of the shadow and is drawn without the offset.
        c.drawRoundRect(bounds, cornerRadius, cornerRadius, filler);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setFillColor(int color) {
        filler.setColor(color);
    }

    public void setOffset(float dx, float dy) {
        offsetX = dx;
        offsetY = dy;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setShadowExtent(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }
}
