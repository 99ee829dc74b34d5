/*
 * Decides when a partly collapsed app bar should snap open or closed. The behavior feeds it the
 * touch state, every nested scroll delta, flings and scroll stops. A snap happens when a fling
 * arrives, or a scroll stops, while the bar sits strictly between its collapsed and expanded
 * offsets; the sign of the last delta or fling velocity picks the direction. Every offset and the
 * expand call go through CollapsingAppBarCallback.
 */
package ru.prideren.englishwords.onboarding.collapsing;

import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

class CollapsingScrollHelper {
    private CollapsingAppBarCallback callback;

    private boolean touching;
    private boolean flinging;
    /**
     * Holds the last fling velocity or, between flings, the last nonzero scroll delta; a negative
     * value means expand.
     */
    private float flingVelocity;

    /**
     * True when nothing has scrolled since the last stop. It starts true, so a stop without any
     * movement does nothing.
     */
    private boolean settled = true;
    private boolean autoSnapDisabled;

    CollapsingScrollHelper(CollapsingAppBarCallback callback) {
        this.callback = callback;
    }

    private boolean snapIfMidRange(AppBarLayout appBarLayout) {
        int currentOffset = callback.getBehavior().getTopAndBottomOffset();
        int collapsedOffset = callback.getCollapsedOffset(appBarLayout);
        int expandedOffset = callback.getExpandedOffset(appBarLayout);

        // The bounds are strict: with offsets of -200 and 0, a current offset of -120 snaps, while
        // a bar already at -200 or 0 is left alone and false is returned.
        if (currentOffset > collapsedOffset && currentOffset < expandedOffset) {
            boolean expanded = flingVelocity < 0;
            callback.setExpandedState(appBarLayout, expanded);

            return true;
        } else {
            return false;
        }
    }

    void trackTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
    }

    boolean onFling(AppBarLayout appBarLayout, float velocityY) {
        this.flinging = true;
        flingVelocity = velocityY;

        return snapIfMidRange(appBarLayout);
    }

    void onScrolled(int dy) {
        if (dy != 0) {
            this.flingVelocity = dy;
            settled = false;
        }
    }

    void onScrollStopped(AppBarLayout appBarLayout, int type) {
        if (autoSnapDisabled || settled) {
            flinging = false;
            return;
        }

        settled = true;

        switch (type) {
            case ViewCompat.TYPE_TOUCH:
                // A touch scroll that turned into a fling, or that ended with the finger still
                // down, is not snapped on this stop.
                if (!flinging && !touching) {
                    snapIfMidRange(appBarLayout);
                }

                break;
            // The end of a fling's non-touch scroll always checks for a snap.
            case ViewCompat.TYPE_NON_TOUCH:
                snapIfMidRange(appBarLayout);
        }

        flinging = false;
    }

    public void setAutoSnapEnabled(boolean enabled) {
        autoSnapDisabled = !enabled;
    }

    public interface CollapsingAppBarCallback {
        int getCollapsedOffset(AppBarLayout appBarLayout);

        int getExpandedOffset(AppBarLayout appBarLayout);

        void setExpandedState(AppBarLayout appBarLayout, boolean expanded);

        AppBarLayout.Behavior getBehavior();
    }
}
