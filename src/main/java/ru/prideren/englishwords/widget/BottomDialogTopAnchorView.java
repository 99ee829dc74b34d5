/*
 * Draws a small filled bar with fully rounded ends in the divider color. The view always measures
 * itself to exactly the bar's width and its top margin plus bar height, whatever the parent
 * allows. onDraw places the bar just below that margin.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.SortingUtils;

import app.res.ColorRes;

public class BottomDialogTopAnchorView extends View {
    private final float topMargin = SortingUtils.dpToPx(8);
    private final float anchorWidth = SortingUtils.dpToPx(48);
    private final float anchorHeight = SortingUtils.dpToPx(4);
    /**
     * Half the height turns both ends into full semicircles, so a 4dp bar gets a 2dp radius.
     */
    private final float cornerRadius = anchorHeight / 2;

    private final Paint paint = new Paint();

    public BottomDialogTopAnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomDialogTopAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, ColorRes.dividerBackground));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar starts at the view's left edge, so any horizontal centering comes from where the
        // parent places this fixed-width view.
        float left = 0f;
        float top = topMargin;
        float right = anchorWidth;
        float bottom = topMargin + anchorHeight;
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, giving 48dp by 12dp, truncated to whole pixels.
        setMeasuredDimension((int) anchorWidth, (int) (topMargin + anchorHeight));
    }
}
