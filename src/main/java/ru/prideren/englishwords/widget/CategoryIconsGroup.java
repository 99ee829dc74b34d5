/*
 * Vertical stack of horizontal rows of small category icons, rebuilt from scratch on each setIcons
 * call.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.DimenRes;

import java.util.List;

public class CategoryIconsGroup extends LinearLayout {

    public CategoryIconsGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryIconsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setIcons(List<Integer> iconIds, boolean positionForIcons) {
        removeAllViews();

        // Without positioning, all icons share one row. With it, rows hold 2 icons when there are
        // exactly 4 and 3 otherwise, so 5 icons give rows of 3 and 2.
        int maxPerGroup = Integer.MAX_VALUE;
        if (positionForIcons) {
            if (iconIds.size() == 4) {
                maxPerGroup = 2;
            } else {
                maxPerGroup = 3;
            }
        }

        int size = getResources().getDimensionPixelSize(DimenRes.category_icon_size_small);

        // Starting at the maximum forces a new row before the first icon, and an empty list adds
        // no rows.
        int count = Integer.MAX_VALUE;
        LinearLayout group = null;

        for (int iconId : iconIds) {
            if (count >= maxPerGroup) {
                count = 0;

                group = new LinearLayout(getContext());
                group.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                group.setOrientation(LinearLayout.HORIZONTAL);
                addView(group);
            }

            ImageView icon = new ImageView(getContext());
            icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // group is never null here because the first icon always creates a row.
            group.addView(icon);

            icon.setImageResource(iconId);

            count++;
        }
    }
}
