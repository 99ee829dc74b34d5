/*
 * Gives each RecyclerView child a rounded clip outline during every draw pass, so that consecutive
 * rows read as one card with rounded outer corners. onDraw works out each child's BoundsPosition
 * and installs one of three outline providers held as fields, or the background outline. A
 * position stored on the view under ViewIds.item_box_position wins. Without a tag, the adapter's
 * first item gets TOP, its last gets BOTTOM and every other row gets INSIDE.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

public class CardItemDecoration extends RecyclerView.ItemDecoration {
    private final int topInset = SortingUtils.dpToPx(0);
    /**
     * Corner radius shared by all three outlines, and also the distance by which the TOP and
     * BOTTOM outlines overhang the view.
     */
    private final int cornerRadius = SortingUtils.dpToPx(16);

    /**
     * Extends the bottom edge cornerRadius past the view, so only the two top corners fall inside
     * the clip and look rounded.
     */
    private final ViewOutlineProvider topOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, -topInset, view.getWidth(), view.getHeight() + cornerRadius, cornerRadius);
        }
    };
    /**
     * Mirror of topOutline: starts cornerRadius above the view, so only the bottom corners are
     * rounded.
     */
    private final ViewOutlineProvider bottomOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, -cornerRadius, view.getWidth(), view.getHeight() + topInset, cornerRadius);
        }
    };
    private final ViewOutlineProvider singleOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
        }
    };

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No children or no items means there is nothing to shape.
        if (parent.getChildCount() == 0 || state.getItemCount() == 0) {
            return;
        }

        final RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // The first and last visible positions are only available from a LinearLayoutManager, so
        // other layouts are left untouched.
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int firstVisible = llm.findFirstVisibleItemPosition();
        View firstView = null;
        // firstView is found only when adapter position 0 is on screen, so a row scrolled into
        // first place is not treated as TOP.
        if (firstVisible == 0) {
            firstView = llm.findViewByPosition(firstVisible);
        }
        int lastVisible = llm.findLastVisibleItemPosition();
        View lastView = null;
        if (lastVisible == parent.getAdapter().getItemCount() - 1) {
            lastView = llm.findViewByPosition(lastVisible);
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            BoundsPosition boundsPosition = (BoundsPosition) child.getTag(ViewIds.item_box_position);
            // An untagged list with one item has firstView == lastView; the TOP branch is checked
            // first, so that row gets TOP, and SINGLE is reachable only through the tag.
            if (boundsPosition == null) {
                if (child == firstView) {
                    boundsPosition = BoundsPosition.TOP;
                } else if (child == lastView) {
                    boundsPosition = BoundsPosition.BOTTOM;
                } else {
                    boundsPosition = BoundsPosition.INSIDE;
                }
            }
            switch (boundsPosition) {
                case TOP:
                    // The identity check skips re-setting an unchanged provider on every frame.
                    if (child.getOutlineProvider() != topOutline) {
                        child.setOutlineProvider(topOutline);
                        child.setClipToOutline(true);
                    }
                    break;
                case BOTTOM:
                    if (child.getOutlineProvider() != bottomOutline) {
                        child.setOutlineProvider(bottomOutline);
                        child.setClipToOutline(true);
                    }
                    break;
                case INSIDE:
                    // Only the provider is swapped here; the clip flag keeps whatever value the
                    // view already had.
                    if (child.getOutlineProvider() != ViewOutlineProvider.BACKGROUND) {
                        child.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    }
                    break;
                case SINGLE:
                    if (child.getOutlineProvider() != singleOutline) {
                        child.setOutlineProvider(singleOutline);
                        child.setClipToOutline(true);
                    }
            }
        }
    }
}
