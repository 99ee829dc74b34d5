/*
 * Turns RecyclerView scroll deltas into up/down signals. onScrolled adds each dy to a running
 * total and reports a direction once the total passes the threshold in either sign.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    public interface ScrollDirectionCallback {
        void onScrollDirectionChanged(boolean top);
    }

    private final static int scrollThreshold = SortingUtils.dpToPx(8);
    private final ScrollDirectionCallback callback;
    private int scrollOffset = 0;

    public ScrollDirectionListener(ScrollDirectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Opposite movements cancel out, so +6 followed by -6 leaves the total at 0.
        scrollOffset += dy;
        // Crossing the threshold resets the total, so steady scrolling fires again after every
        // further threshold of travel. With a threshold of 24 px, three moves of dy 10 reach 30
        // and report false, meaning downwards. A total exactly at the threshold does not fire.
        if (scrollOffset < -scrollThreshold) {
            scrollOffset = 0;
            callback.onScrollDirectionChanged(true);
        } else if (scrollOffset > scrollThreshold) {
            scrollOffset = 0;
            callback.onScrollDirectionChanged(false);
        }
    }
}
