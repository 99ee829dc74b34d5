/*
 * Relays every adapter change notification to the fast-scroller layout as a deferred refresh. Each
 * refresh recomputes whether the list can scroll at all and where the indicator sits, so the
 * scroller stays in step with inserts, removals, moves and rebinds.
 */
package ru.prideren.englishwords.widget;

import androidx.recyclerview.widget.RecyclerView;

class AdapterObserver extends RecyclerView.AdapterDataObserver {
    final CoordinatorLayoutWithFastScroller fastScroller;

    AdapterObserver(CoordinatorLayoutWithFastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    /**
     * Updates the scrollable flag first and then recomputes the scroll fraction. Both steps only
     * invalidate, so the indicator is redrawn once afterwards with both values current.
     */
    private void refreshScroller() {
        fastScroller.updateScrollable();
        fastScroller.onRecyclerScrolled();
    }

    /**
     * Entry point for CoordinatorScrollRunnable; refreshes the scroller at once.
     */
    static void refreshFromAdapter(AdapterObserver observer) {
        observer.refreshScroller();
    }

    private void postRefresh() {
        // Posting runs the refresh after the current UI-thread message has finished. The layout
        // manager's visible positions are then read after the change, not from the layout that was
        // current when the notification fired.
        fastScroller.post(() -> refreshScroller());
    }

    @Override
    public void onChanged() {
        postRefresh();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        postRefresh();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        postRefresh();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        postRefresh();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        postRefresh();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        postRefresh();
    }
}
