/*
 * Draws a row of equally sized category icons straight onto its canvas instead of adding child
 * views. setIcons turns drawable ids into drawables and requests layout, onMeasure sizes the width
 * to fit them, and onDraw places them.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.res.DimenRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simple view that draws small icons of specified categories (drawables ids) in a row.
 */

public class CategoryIconsGroupView extends View {

    private final int iconSize;
    private List<Drawable> drawables = Collections.emptyList();

    public CategoryIconsGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryIconsGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        iconSize = context.getResources().getDimensionPixelSize(DimenRes.category_icon_size_small);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startLeft = 0;

        for (Drawable drawable : drawables) {
            // Icons sit edge to edge from the top-left with no gap, so the third icon starts at 2
            // * iconSize.
            drawable.setBounds(startLeft, 0, startLeft + iconSize, iconSize);
            drawable.draw(canvas);

            startLeft += iconSize;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Only a width that the parent does not fix is replaced, by icon count times icon size, so
        // three 24 px icons measure 72 px; the height stays as the base class measured it.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(drawables.size() * getResources().getDimensionPixelSize(
                    DimenRes.category_icon_size_small), getMeasuredHeight());
        }
    }

    public void setIcons(List<Integer> iconIds) {
        List<Drawable> list = new ArrayList<>(iconIds.size());
        for (int iconId : iconIds) {
            list.add(ContextCompat.getDrawable(getContext(), iconId));
        }

        drawables = list;
        // Relayout is needed because the icon count sets the measured width.
        requestLayout();
    }
}
