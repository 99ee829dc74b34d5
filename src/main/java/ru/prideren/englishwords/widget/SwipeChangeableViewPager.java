/*
 * Extends ViewPager with one switch that is read on every touch event, so a call to
 * setSwipeEnabled takes effect from the next event on.
 */
package ru.prideren.englishwords.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off: while disabled it ignores touch, so the page
 * changes only through setCurrentItem.
 */
public class SwipeChangeableViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public SwipeChangeableViewPager(Context context) {
        super(context);
    }

    public SwipeChangeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so while swiping is disabled the pager never intercepts a gesture
        // and cannot start a drag.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the event unconsumed, so it passes back up to the
        // parent.
        return swipeEnabled && super.onTouchEvent(event);
    }
}
