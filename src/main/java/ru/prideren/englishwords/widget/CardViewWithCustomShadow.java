/*
 * Frame layout that paints its own rounded card fill and shadow through CardShadowDrawer and clips
 * its children to the same corners. The constructor copies corner, shadow and fill settings from
 * XML into the drawer. onDraw then paints the card beneath the children, and onLayout gives each
 * child a rounded outline.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.res.ColorRes;
import app.res.DimenRes;
import app.res.StyleableRes;
import app.ui.CardShadowDrawer;
import app.ui.SortingUtils;

public class CardViewWithCustomShadow extends FrameLayout {

    private final boolean hasShadow;
    private final CardShadowDrawer shadowDrawable;

    private final ViewOutlineProvider outlineProvider;

    public CardViewWithCustomShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardViewWithCustomShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroups skip onDraw by default, so without this call neither the card nor the shadow
        // is painted.
        setWillNotDraw(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CardViewWithCustomShadow, 0, 0);
        hasShadow = typedArray.getBoolean(StyleableRes.CardViewWithCustomShadow_cvwcs_hasShadow, false);
        shadowDrawable = new CardShadowDrawer(context);

        //noinspection ConstantConditions
        float cornerRadius = typedArray.getDimension(StyleableRes.CardViewWithCustomShadow_cvwcs_cornerRadius, getResources().getDimensionPixelSize(DimenRes.card_corner_radius));
        // The radius defaults to card_corner_radius; the outline provider below also captures it,
        // so child clipping always uses this value.
        shadowDrawable.setCornerRadius(cornerRadius);

        if (hasShadow) {
            // Without attributes, the shadow extent also defaults to card_corner_radius, and the
            // offset defaults to 0 horizontally and 2dp down.
            shadowDrawable.setShadowExtent(typedArray.getDimension(StyleableRes.CardViewWithCustomShadow_cvwcs_shadowRadius, getResources().getDimensionPixelSize(DimenRes.card_corner_radius)));
            shadowDrawable.setOffset(typedArray.getDimension(StyleableRes.CardViewWithCustomShadow_cvwcs_dx, 0),
                    typedArray.getDimension(StyleableRes.CardViewWithCustomShadow_cvwcs_dy, SortingUtils.dpToPx(2)));
            shadowDrawable.setShadowColor(typedArray.getColor(StyleableRes.CardViewWithCustomShadow_cvwcs_shadowColor, ContextCompat.getColor(context, ColorRes.wordCardShadow)));
        } else {
            // A disabled shadow is still configured, with zero extent and a transparent color.
            shadowDrawable.setShadowExtent(0);
            shadowDrawable.setShadowColor(Color.TRANSPARENT);
        }

        shadowDrawable.setFillColor(typedArray.getColor(StyleableRes.CardViewWithCustomShadow_cvwcs_fillColor, ContextCompat.getColor(context, ColorRes.screenForeground)));

        typedArray.recycle();


        outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, getWidth(), getHeight(), cornerRadius);
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onDraw runs before the children are dispatched, so the card lies beneath them, with the
        // measured size as its bounds.
        shadowDrawable.drawShadow(0, 0, getMeasuredWidth(), getMeasuredHeight(), canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The check skips children that already use the shared outline. The outline uses this
        // card's width and height, so it matches a child only when that child fills the card from
        // its top-left corner.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewOutlineProvider provider = child.getOutlineProvider();

            if (provider != outlineProvider) {
                child.setOutlineProvider(outlineProvider);
                child.setClipToOutline(true);
            }
        }
    }

    /**
     * Takes a color resource id and repaints.
     */
    public void setFillColor(int colorId) {
        shadowDrawable.setFillColor(getResources().getColor(colorId));

        invalidate();
    }
}
