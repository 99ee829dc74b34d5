/*
 * Wraps a vertical RecyclerView and draws a draggable scroll indicator along the right edge.
 * Scroll, animation and adapter callbacks feed updateScrollable and onRecyclerScrolled, which keep
 * a 0–1 scroll fraction and a scrollable flag. dispatchDraw turns these into the indicator's
 * position. Touches near the indicator are intercepted, and vertical drags set the fraction
 * directly and scroll the list to match. attachRecyclerView must be called with a list that
 * already has a LinearLayoutManager and an adapter before any of this works.
 */
package ru.prideren.englishwords.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.ui.SortingUtils;

public class CoordinatorLayoutWithFastScroller extends CoordinatorLayout {
    private static final float indicatorSize = SortingUtils.dpToPx(40);
    private static final float touchAreaHeight = SortingUtils.dpToPx(50);
    private static final float touchAreaWidth = SortingUtils.dpToPx(50);
    private static final float indicatorPadding = SortingUtils.dpToPx(22);
    private final Paint paint;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private FastScrollListener fastScrollListener;
    private float scrollTopPadding = indicatorPadding;
    private boolean scrollable = false;
    private boolean dragging = false;
    //normalized scroll value
    private float scrollFraction = -1;
    /**
     * Number of items, including a partial last one, that fill the screen when the list is at the
     * top. The fraction counts from there, so the top of the list maps to 0.
     */
    private float firstItemOffset = 0;
    private float dragStartFraction = 0;
    //recognized touch start Y
    private float touchStartY = -1;

    public CoordinatorLayoutWithFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayoutWithFastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(getResources().getColor(ColorRes.textSecondary));
        paint.setStrokeWidth(SortingUtils.dpToPx(4));
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The position of the bottom edge of the screen in items, minus firstItemOffset, divided by
     * the scrollable item range and clamped to 0–1. For example, with the last visible item at
     * position 19 half shown, an offset of 5.5 and 50 items: (19.5 − 5.5) / 44.5 ≈ 0.31.
     */
    private float computeScrollFraction(RecyclerView recyclerView) {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        View lastVisibleView = layoutManager.findViewByPosition(lastVisiblePosition);
        if (lastVisibleView == null) {
            return 0;
        }

        // Share of the last visible item that lies on screen. For example, a list 1000px tall
        // whose last item is at y 900 and 200px high gives 0.5.
        float lastFraction = (recyclerView.getHeight() - lastVisibleView.getY()) / lastVisibleView.getHeight();
        float result = (lastVisiblePosition + lastFraction - firstItemOffset) / (adapter.getItemCount() - firstItemOffset);
        if (result > 1) {
            result = 1;
        }
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private void scrollToFraction(float fraction) {
        int itemCount = adapter.getItemCount();
        // For example, 50 items at fraction 0.5 gives position 25. Fraction 1 gives 50, which the
        // clamp below turns into the last index.
        int position = (int) (itemCount * fraction);
        if (position >= itemCount) {
            position = itemCount - 1;
        }
        // The offset of half the height places the target item in the middle of the screen, not at
        // the top.
        layoutManager.scrollToPositionWithOffset(position, getHeight() / 2);
    }

    final void onRecyclerScrolled() {
        // Only when the list is at its top is the item count filling the first screen measured
        // again.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            View lastVisibleView = layoutManager.findViewByPosition(lastVisiblePosition);
            float lastFraction = (recyclerView.getHeight() - lastVisibleView.getY()) / lastVisibleView.getHeight();
            firstItemOffset = layoutManager.findLastVisibleItemPosition() + lastFraction;
            invalidate();
        }
        // During a drag, the fraction comes from the finger, and recomputing it from the list
        // would make the indicator jump.
        if (!dragging) {
            scrollFraction = computeScrollFraction(recyclerView);
            invalidate();
        }
    }

    final void updateScrollable() {
        // The flag only changes when the list can scroll in at least one direction, and a redraw
        // is requested only on a change.
        boolean scrollable = recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1);
        if (scrollable != this.scrollable) {
            this.scrollable = scrollable;
            invalidate();
        }
    }

    private float getIndicatorYCenter() {
        // Maps fraction 0 to scrollTopPadding + indicatorPadding and fraction 1 to height −
        // indicatorPadding, so the indicator's centre stays inside both paddings.
        return scrollTopPadding + indicatorPadding + (getHeight() - indicatorPadding * 2 - scrollTopPadding) * scrollFraction;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The cast requires a LinearLayoutManager, and the adapter must already be set, because an
        // observer is registered on it next.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        adapter = recyclerView.getAdapter();
        // Rechecks scrollability after each item animation, since added or removed items may only
        // change the list's extent once the animation ends.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
                CoordinatorLayoutWithFastScroller.this.updateScrollable();
            }
        });
        adapter.registerAdapterDataObserver(new AdapterObserver(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                CoordinatorLayoutWithFastScroller.this.onRecyclerScrolled();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the indicator appears on top of the list.
        super.dispatchDraw(canvas);

        if (scrollFraction < 0 || !scrollable) {
            return;
        }

        float indicatorCenterY = getIndicatorYCenter();
        float indicatorHeight = indicatorSize - SortingUtils.dpToPx(8);
        float x = getWidth() - SortingUtils.dpToPx(8);
        canvas.drawLine(x, indicatorCenterY - indicatorHeight / 2, getWidth() - SortingUtils.dpToPx(8), indicatorCenterY + indicatorHeight / 2, paint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // A move that begins inside the right-hand strip without a prior down on the
                // indicator still becomes a drag candidate.
                if (touchStartY == -1 && ev.getX() > getWidth() - touchAreaWidth) {
                    touchStartY = ev.getY();
                }
                // Nothing is intercepted until the finger has moved more than 10dp from the start.
                // A −2 start (a down away from the indicator) never qualifies.
                if (touchStartY < 0 || Math.abs(ev.getY() - touchStartY) <= SortingUtils.dpToPx(10)) {
                    break;
                }
                dragging = true;
                dragStartFraction = scrollFraction;
                if (fastScrollListener != null) {
                    fastScrollListener.onDragStart();
                }
                // Returning true makes later events of this gesture go to onTouchEvent, where the
                // drag is applied.
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                // A drag can start only from a down inside the right-hand strip, within half the
                // touch height of the indicator's centre, and only when the list is scrollable.
                if (ev.getX() > getWidth() - touchAreaWidth && ev.getY() > getIndicatorYCenter() - touchAreaHeight / 2 && ev.getY() < getIndicatorYCenter() + touchAreaHeight / 2 && scrollable) {
                    touchStartY = ev.getY();
                } else {
                    touchStartY = -2;
                }
                invalidate();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = false;
                // Resets to −1 so the next gesture starts undecided.
                touchStartY = -1;
                if (fastScrollListener != null) {
                    fastScrollListener.onDragEnd();
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    // Finger travel is converted to a fraction of the track length. On an 800px
                    // track, moving 200px adds 0.25. It is measured from touchStartY, not from
                    // where the 10dp threshold was crossed.
                    float delta = (ev.getY() - touchStartY) / (getHeight() - scrollTopPadding - indicatorPadding * 2);

                    float result = dragStartFraction + delta;//fraction clamping
                    if (result < 0) {
                        result = 0;
                    }
                    if (result > 1) {
                        result = 1;
                    }
                    scrollFraction = result;
                    // The list scrolls whenever one is attached, with or without a listener.
                    if (adapter != null)
                        scrollToFraction(result);
                    invalidate();
                    return true;
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setListener(FastScrollListener fastScrollListener) {
        this.fastScrollListener = fastScrollListener;
    }

    public void setScrollTopPadding(float scrollTopPadding) {
        this.scrollTopPadding = scrollTopPadding;
        invalidate();
    }

    /**
     * Notified when a fast-scroll drag starts and when it ends.
     */
    public interface FastScrollListener {
        void onDragStart();

        void onDragEnd();
    }
}
