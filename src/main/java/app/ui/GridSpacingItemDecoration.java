/*
 * Spaces grid items so that every column gets the same total horizontal inset and the outer edges
 * get none.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;


    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int span = this.spanCount;
        int column = childAdapterPosition % span;
        int space = this.spacing;
        // Example with 3 spans and spacing 30: the columns get left/right insets of 0/20, 10/10
        // and 20/0, each summing to 20.
        rect.left = (space * column) / span;
        rect.right = space - (((column + 1) * space) / span);

        // every row except the first gets spacing above it
        if (childAdapterPosition >= span) {
            rect.top = space;
        }
    }
}
