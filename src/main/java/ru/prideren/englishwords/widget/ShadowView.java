/*
 * Vertical fade view: a gradient from the shadow color at the top to the same color at zero alpha
 * at the bottom, filling the whole view. The color comes from the sv_shadowColor attribute, with
 * the toolbarShadow color as default; the gradient is rebuilt in onSizeChanged when the size
 * changes, and onDraw fills the measured bounds with it.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.StyleableRes;

public class ShadowView extends View {

    /**
     * Its shader is set in onSizeChanged, since the gradient's end point depends on the height.
     */
    private final Paint paint;
    private final Rect bounds;

    private int shadowColor;

    public ShadowView(Context context) {
        this(context, null, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        bounds = new Rect();

        // The TypedArray is recycled right after reading, as the styled-attributes API requires.
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableRes.ShadowView, 0, 0);
        shadowColor = arr.getColor(StyleableRes.ShadowView_sv_shadowColor, ContextCompat.getColor(context, ColorRes.toolbarShadow));
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        canvas.drawRect(bounds, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same RGB with alpha 0, so the gradient fades to transparent rather than toward black.
        int zeroShadowColor = Color.argb(0, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        // The gradient spans exactly 0..h, so the MIRROR mode never repeats inside the view.
        paint.setShader(new LinearGradient(0, 0, 0, h, shadowColor, zeroShadowColor, Shader.TileMode.MIRROR));
    }

}
