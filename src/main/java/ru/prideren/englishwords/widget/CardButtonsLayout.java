package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.res.DimenRes;

/**
 * Layout whose height is a third of its width without the card padding while any child is visible.
 */

public class CardButtonsLayout extends LinearLayout {

    public CardButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures twice: first to learn the width and child visibility, then again with height forced
     * to a third of the width minus card padding on both sides. With all children gone the first
     * measure stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        boolean hasVisibleViews = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != View.GONE) {
                hasVisibleViews = true;
                break;
            }
        }

        int cardMargin = getResources().getDimensionPixelSize(DimenRes.word_card_padding);

        if (hasVisibleViews) {
            // height is a third of the width without card padding
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((getMeasuredWidth() - cardMargin * 2) / 3, MeasureSpec.EXACTLY));
        }
    }
}
