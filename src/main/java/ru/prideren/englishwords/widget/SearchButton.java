/*
 * Search pill whose look follows an expand ratio set by HeaderSearchView. At ratio 1 it shows its
 * drawable background; below 1 it drops that background and dispatchDraw paints a dark rounded
 * rectangle whose height is the ratio times the view height, while the title and icon fade and
 * slide up and the whole view fades out once the ratio falls under 0.4.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.SortingUtils;

public class SearchButton extends LinearLayout {

    private final Paint backgroundPaint;
    private final ImageView iconView;
    private final TextView titleView;

    /**
     * Starts fully expanded, so no rectangle is painted until setExpandRatio lowers it.
     */
    private float expandRatio = 1f;

    public SearchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, LayoutIds.view_search_button, this);
        titleView = findViewById(ViewIds.search_title);
        iconView = findViewById(ViewIds.search_icon);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(ColorRes.screenBackgroundDark));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw, so the rectangle sits behind the title and icon.
        if (expandRatio < 1) {
            float radius = SortingUtils.dpToPx(16);
            canvas.drawRoundRect(0, 0, getWidth(), expandRatio * getHeight(), radius, radius, backgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    void setExpandRatio(float expandRatio) {
        this.expandRatio = expandRatio;
        // Exact float compare: only a ratio of exactly 1 restores the drawable; any other value
        // leaves the background null so the painted rectangle is what shows.
        if (expandRatio == 1) {
            setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.search_background, getContext().getTheme()));
        } else {
            setBackground(null);
        }
        titleView.setAlpha(expandRatio);
        iconView.setAlpha(expandRatio);

        // Moves each child up by half its height times the lost ratio; e.g. a 40 px tall child at
        // ratio 0.5 moves up 10 px.
        titleView.setTranslationY(titleView.getHeight() / 2f * (expandRatio - 1));
        iconView.setTranslationY(iconView.getHeight() / 2f * (expandRatio - 1));

        if (expandRatio < 0.4f) {
            setAlpha(0);
        } else {
            // Maps 0.4..1 onto 0..1, e.g. ratio 0.7 gives alpha 0.5.
            setAlpha((expandRatio - 0.4f) / 0.6f);
        }
        // Forces dispatchDraw to repaint the rectangle at its new height.
        invalidate();
    }


    void setTitle(String text) {
        titleView.setText(text);
    }
}
