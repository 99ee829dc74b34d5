/*
 * Keeps an AppBarLayout's visible height between minHeight and maxHeight while a nested child
 * scrolls, and snaps it fully open or closed when a gesture leaves it part way. Nested pre-scrolls
 * are clamped here before AppBarLayout.Behavior sees them. Touches, scroll deltas, stops and
 * flings are passed to a CollapsingScrollHelper, which reads the offsets and sets the expanded
 * state through the anonymous callback. While the owning CollapsingAppBarLayout reports its scroll
 * as locked, flings with negative velocity are consumed and the scrolling child receives a new
 * ACTION_DOWN.
 */
package ru.prideren.englishwords.onboarding.collapsing;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CollapsingAppBarBehavior extends AppBarLayout.Behavior {
    private final CollapsingAppBarLayout appBarLayout;

    private final CollapsingScrollHelper scrollHelper;

    private int maxHeight;
    private int minHeight;

    CollapsingAppBarBehavior(final CollapsingAppBarLayout appBarLayout) {
        // Dragging the app bar itself is turned off, so it moves only through nested scrolling.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout layout) {
                return false;
            }
        });
        this.appBarLayout = appBarLayout;

        scrollHelper = new CollapsingScrollHelper(new CollapsingScrollHelper.CollapsingAppBarCallback() {
            @Override
            public int getExpandedOffset(AppBarLayout layout) {
                // Each offset is the value at which the visible height equals maxHeight or
                // minHeight. With a measured height of 300, a maxHeight of 300 and a minHeight of
                // 100, the expanded offset is 0 and the collapsed offset is -200.
                return maxHeight - appBarLayout.getMeasuredHeight();
            }

            @Override
            public void setExpandedState(AppBarLayout layout, boolean expanded) {
                CollapsingAppBarBehavior.this.appBarLayout.setExpanded(expanded, true);
            }

            @Override
            public int getCollapsedOffset(AppBarLayout layout) {
                return minHeight - appBarLayout.getMeasuredHeight();
            }

            @Override
            public AppBarLayout.Behavior getBehavior() {
                return CollapsingAppBarBehavior.this;
            }
        });
    }

    public int getMinHeight() {
        return minHeight;
    }

    int getMaxHeight() {
        return maxHeight;
    }

    void setSnapping(boolean snapping) {
        scrollHelper.setAutoSnapEnabled(!snapping);
    }

    void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        // Also applied as the view's own minimum height.
        appBarLayout.setMinimumHeight(minHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child,
                                         MotionEvent ev) {
        scrollHelper.trackTouch(ev);

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // The helper records every delta first, including the ones clamped away below, so its
        // direction and settled state follow the raw gesture.
        scrollHelper.onScrolled(dy);

        // Visible height is the measured height plus the offset; the offset is zero when fully
        // expanded and grows negative as the bar collapses.
        int topBottomOffset = child.getMeasuredHeight() + getTopAndBottomOffset();

        // Already at minHeight, so any further collapsing scroll is left to the child.
        if (dy > 0 && topBottomOffset <= minHeight) {
            return;
        }

        // Already at maxHeight, so the whole expanding delta is reported as consumed and the child
        // does not scroll it.
        if (dy < 0 && topBottomOffset >= maxHeight) {
            consumed[1] = dy;
            return;
        }

        // Clamps to the distance left: with a visible height of 150, a minHeight of 100 and a dy
        // of 80, only 50 is passed to super.
        if (dy > 0 && topBottomOffset - dy < minHeight) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, topBottomOffset - minHeight,
                    consumed, type);
            return;
        }

        // Same clamp when expanding: with a visible height of 250, a maxHeight of 300 and a dy of
        // -80, -50 goes to super. The leftover -30 is then added to consumed, so the full -80
        // counts as used.
        if (dy < 0 && topBottomOffset - dy > maxHeight) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, topBottomOffset - maxHeight,
                    consumed, type);
            consumed[1] += dy - (topBottomOffset - maxHeight);
            return;
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type, consumed);

        // While the scroll is locked, every nested scroll sends the scrolling child a new
        // ACTION_DOWN at 0,0, which starts a fresh gesture on that child.
        if (appBarLayout.isScrollLocked()) {
            View child1 = findScrollingChild(coordinatorLayout);
            if (child1 != null) {
                child1.dispatchTouchEvent(MotionEvent.obtain(0, System.currentTimeMillis(), MotionEvent.ACTION_DOWN,
                        0, 0, 0));
            }
        }
    }

    /**
     * Returns the first child whose behavior is either the layout's ScrollingBehaviorWrapper or
     * the standard ScrollingViewBehavior, or null if there is none.
     */
    private View findScrollingChild(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            CoordinatorLayout.Behavior behavior = p.getBehavior();

            if (behavior instanceof CollapsingAppBarLayout.ScrollingBehaviorWrapper
                    || behavior instanceof AppBarLayout.ScrollingViewBehavior) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // The helper decides about snapping before super finishes handling the stop.
        scrollHelper.onScrollStopped(abl, type);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                    View target, float velocityX, float velocityY) {
        // Returning true consumes the fling. A snap by the helper also consumes it; otherwise the
        // default handling runs.
        if (velocityY < 0 && appBarLayout.isScrollLocked()) {
            return true;
        }

        return scrollHelper.onFling(child, velocityY)
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
