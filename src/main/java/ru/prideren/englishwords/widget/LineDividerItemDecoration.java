/*
 * Draws a horizontal line under RecyclerView items on top of their content. For each visible child
 * except the last it reads a BoundsPosition tag and skips children marked OUT_OF_BOX or BOTTOM.
 * The line runs from a left inset to the list's right padding edge and follows each child's
 * translation and alpha, so it moves and fades with animated items.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.ui.BoundsPosition;
import app.ui.SortingUtils;

public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int insetLeft;

    public LineDividerItemDecoration(Context context) {
        // Default left inset is 16 dp converted to pixels.
        this(context, SortingUtils.dpToPx(16.0f));
    }

    public LineDividerItemDecoration(Context context, int i) {
        this.insetLeft = i;
        this.divider =
                ResourcesCompat.getDrawable(context.getResources(), DrawableIds.line_divider,
                                            context.getTheme());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        // Right end of the line stops at the list's right padding.
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        // Stops one short of the child count, so the last visible child never gets a line; with 5
        // children only indexes 0 to 3 are checked.
        for (int i = 0; i < childCount - 1; i++) {
            View childAt = recyclerView.getChildAt(i);
            BoundsPosition boundsPosition =
                    (BoundsPosition) childAt.getTag(ViewIds.item_box_position);
            BoundsPosition boundsPosition2 = BoundsPosition.OUT_OF_BOX;
            // A child with no tag yields null, which passes both checks and gets a line.
            if (boundsPosition != boundsPosition2 && boundsPosition != BoundsPosition.BOTTOM) {
                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // Includes translationY so the line sits under the item's drawn position during
                // move animations.
                int bottom =
                        childAt.getBottom() + layoutParams.bottomMargin +
                                ((int) childAt.getTranslationY());
                // Line height is the drawable's intrinsic height, measured down from the child's
                // bottom.
                int intrinsicHeight = this.divider.getIntrinsicHeight() + bottom;
                // Maps child alpha 0..1 onto 0..255; a child at alpha 0.5 gives a line alpha of
                // 127.
                this.divider.setAlpha((int) (childAt.getAlpha() * 255.0f));
                this.divider.setBounds(this.insetLeft, bottom, width, intrinsicHeight);
                this.divider.draw(canvas);
            }
        }
    }
}
