/*
 * Frame layout that inflates a single image view and lets callers set its drawable by resource id.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View that displays a category icon.
 */

public class CategoryIconView extends FrameLayout {

    private final ImageView iconView;

    public CategoryIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, LayoutIds.view_category_icon, this);

        iconView = findViewById(ViewIds.category_icon_view);
    }

    /**
     * Expects a drawable resource id; iconView exists only after the constructor's inflate has
     * run.
     */
    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }
}
