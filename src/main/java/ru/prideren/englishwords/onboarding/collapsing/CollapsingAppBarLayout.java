/*
 * Turns an app bar inside a CoordinatorLayout into a stack of children that shrink and grow one
 * after another as the bar scrolls. On the first layout, ensureInitialized moves the declared
 * children into an inner FrameLayout behind a top spacer, makes this view and the container one
 * screen tall, attaches CollapsingAppBarBehavior and wraps a sibling's scrolling behavior. From
 * then on, the behavior's top-and-bottom offset is negative by the hidden part of the screen-tall
 * bar. onOffsetChanged spreads each change of that offset over the children's heights, which
 * layoutChildren turns into translations. State requests through setChildState or refresh set
 * heights directly, optionally animated, while offsetLocked keeps onOffsetChanged from
 * redistributing the same movement, and requests made during an animation wait in pending maps.
 */
package ru.prideren.englishwords.onboarding.collapsing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.res.ColorRes;
import app.res.StyleableRes;
import ru.prideren.englishwords.widget.AnimatedColorDrawable;

/**
 * Listens to its own offset changes, registered through super in ensureInitialized, so the
 * parent's listener list holds only this view and outside listeners are kept in offsetListeners
 * instead.
 */
public class CollapsingAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    interface VisibleHeightListener {
    }

    // FIELDS

    // general fields
    private final FrameLayout container;
    /**
     * Height each container child is currently laid out with; ensureInitialized starts every entry
     * at 0 and layoutChildren stores each new height back here.
     */
    private final Map<View, Integer> childHeights = new HashMap<>();
    /**
     * Applied state per container child; both height helpers switch on it, so every child must
     * have an entry before they are called.
     */
    private final Map<View, AppliedChildState> childStates = new HashMap<>();
    /**
     * Display height at construction, fixed for the life of the view; it is the height of this
     * view and the container, so the offset equals minus the hidden part.
     */
    private final int screenHeight;
    private final CollapsingAppBarBehavior behavior;
    private final AnimatedColorDrawable background;
    private final int screenBackgroundColor;
    private final int foregroundColor;

    private View shadowView = null;
    private boolean shadowVisible = false;

    /**
     * Last offset handled; onOffsetChanged measures its delta against it, and state changes start
     * their offset from it.
     */
    private int previousOffset;
    /**
     * Duration in ms shared by setExpanded and animated state changes.
     */
    private int expandCollapseDuration = 400;

    // offset animation
    private ValueAnimator offsetAnimator;
    /**
     * While true, onOffsetChanged only records the offset and leaves child heights alone, because
     * the caller sets them explicitly.
     */
    private boolean offsetLocked;

    // state animation
    private ValueAnimator stateAnimator;
    /**
     * Requested states captured once from layout params; non-null also marks initialization as
     * done.
     */
    private Map<View, RequestedChildState> initialChildStates;
    /**
     * Requests that arrive during a state animation, split by whether they asked for animation;
     * they are applied when the animation ends.
     */
    private Map<View, RequestedChildState> pendingPlainStates;
    private Map<View, RequestedChildState> pendingAnimatedStates;
    /**
     * True from the start of an animated state change until its end callback; applyChildStates
     * queues requests while it is set.
     */
    private boolean animating;

    /**
     * Always the first container child, so collapsing shrinks it before the declared children;
     * setTopPadding sizes it.
     */
    private View topSpacer;
    private List<OnOffsetChangedListener> offsetListeners;

    // METHODS

    public CollapsingAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        container = new FrameLayout(context);
        container.setClipChildren(false);

        setClipChildren(false);

        topSpacer = new View(context);
        topSpacer.setLayoutParams(
            new CollapsingLayoutParams(LayoutParams.MATCH_PARENT, 0)
        );

        screenBackgroundColor = getResources().getColor(ColorRes.screenBackground);
        foregroundColor = getResources().getColor(ColorRes.screenForeForeground);

        background = new AnimatedColorDrawable();
        // Starts at the screen background without animation; setShadowVisible later animates
        // between the two colors.
        background.animateToColor(screenBackgroundColor, false);
        setBackground(background);

        // Screen height comes from the default display once here and is not updated on later size
        // changes, since the field is final.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;

        // One-shot listener: it removes itself first, then initializes after the first layout,
        // when this view has its CoordinatorLayout parent and layout params that ensureInitialized
        // casts.
        getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ensureInitialized();
                }
            }
        );

        // Created here but attached to the layout params only in ensureInitialized.
        behavior = createBehavior();
    }

    @Override
    protected CollapsingLayoutParams generateDefaultLayoutParams() {
        return new CollapsingLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    @NonNull
    public CollapsingLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CollapsingLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Only CollapsingLayoutParams pass; ensureInitialized casts each declared child's params
        // to this type.
        return params instanceof CollapsingLayoutParams;
    }

    private CollapsingAppBarBehavior createBehavior() {
        return new CollapsingAppBarBehavior(this);
    }

    // VISIBILITY

    public boolean isExpanded() {
        ensureInitialized();
        // Expanded once the visible part, which is the measured height plus the negative offset,
        // reaches the summed expanded heights; e.g. measured 2000, offset -1400 and max 600 gives
        // 600 >= 600.
        return getMeasuredHeight() + previousOffset >= behavior.getMaxHeight();
    }

    /**
     * Height a child takes when fully expanded under its applied state; a forced-collapsed child
     * reports its collapsed height, so it never grows. Switching on a missing state is a null
     * switch and throws NullPointerException.
     */
    private int getExpandedChildHeight(View child) {
        switch (childStates.get(child)) {
            case INVISIBLE:
                return 0;
            case COLLAPSED_FORCED:
                return getCollapsedChildHeight(child);
            default:
                if (child instanceof ExpandableChild) { // we don't need onMeasure here
                    return ((ExpandableChild) child).getExpandedHeight();
                } else {
                    // A nonzero height from the last measure pass is reused; only at 0 is the
                    // child measured here against this layout's width with unbounded height.
                    int measuredHeight = child.getMeasuredHeight();
                    if (measuredHeight != 0) {
                        return measuredHeight;
                    } else {
                        child.measure(
                            MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        );
                        return child.getMeasuredHeight();
                    }
                }
        }
    }

    /**
     * Mirror of getExpandedChildHeight: the two helpers call each other only for forced states,
     * and each such call lands in the other's default branch, which ends the recursion. FREE and
     * COLLAPSED_FORCED children collapse to their minimum height.
     */
    private int getCollapsedChildHeight(View child) {
        switch (childStates.get(child)) {
            case INVISIBLE:
                return 0;
            case EXPANDED_FORCED:
                return getExpandedChildHeight(child);
            default:
                return child.getMinimumHeight();
        }
    }

    private void setShadowVisible(boolean visible) {
        // Acts only on a change, so calls from every layout pass don't restart the 300 ms shadow
        // fade or the background color animation.
        if (visible != shadowVisible) {
            shadowVisible = visible;
            if (shadowView != null) {
                shadowView.animate().alpha(visible ? 1 : 0).setDuration(300);
            }
            background.animateToColor(visible ? foregroundColor : screenBackgroundColor, true);
        }
    }

    /**
     * Static forwarder into the private applyStateAnimation, taking the layout as an argument.
     */
    @SuppressWarnings("WeakerAccess")
    public static void onStateAnimationUpdate(CollapsingAppBarLayout layout, int totalOffsetStart,
                                              int totalOffsetDiff, Map<View, Pair<Integer, Integer>> heights,
                                              ValueAnimator stateAnimator) {
        layout.applyStateAnimation(totalOffsetStart, totalOffsetDiff, heights, stateAnimator);
    }

    @SuppressWarnings("WeakerAccess")
    public static void onOffsetAnimationUpdate(CollapsingAppBarLayout layout, ValueAnimator offsetAnimator) {
        layout.applyAnimatedOffset(offsetAnimator);
    }

    private void applyStateAnimation(int totalOffsetStart, int totalOffsetDiff,
                                     Map<View, Pair<Integer, Integer>> heights,
                                     ValueAnimator stateAnimator) {
        // The state animator runs from 0 to 1, so this value is the fraction of the way from the
        // old heights to the new ones.
        float progress = (Float) stateAnimator.getAnimatedValue();
        interpolateChildren(totalOffsetStart, totalOffsetDiff, heights, progress);
    }

    /**
     * Sums expanded and collapsed heights of all container children, topSpacer included, into the
     * behavior's max and min heights, which isExpanded, setExpanded and layoutChildren read as the
     * visible-height bounds.
     */
    private void updateHeights() {
        int expandedHeight = 0;
        int collapsedHeight = 0;
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            expandedHeight += getExpandedChildHeight(child);
            collapsedHeight += getCollapsedChildHeight(child);
        }
        behavior.setMaxHeight(expandedHeight);
        behavior.setMinHeight(collapsedHeight);
    }

    /**
     * Collapsed sum becomes the container's minimum height; it is refreshed only after a state
     * change settles, not on each animation frame.
     */
    private void updateMinimumHeight() {
        int collapsedHeight = 0;
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            collapsedHeight += getCollapsedChildHeight(child);
        }
        container.setMinimumHeight(collapsedHeight);
    }

    // public API

    protected int getPreviousOffset() {
        return previousOffset;
    }

    /**
     * Visible part of the screen-tall bar: measured height 2000 and offset -1400 show 600 pixels.
     */
    public int getVisibleHeight() {
        return getMeasuredHeight() + previousOffset;
    }

    /**
     * Snaps children back to their initial requested states without animation; a sibling wrapped
     * earlier no longer matches ScrollingViewBehavior, so it is not wrapped twice.
     */
    public void refresh() {
        ensureInitialized();
        syncChildStates();
        wrapScrollingBehavior();
    }

    /**
     * child must be a container child registered during initialization, because applyChildStates
     * unboxes its entry in childHeights.
     */
    public void setChildState(View child, @NonNull RequestedChildState state, boolean animated) {
        Map<View, RequestedChildState> map = new HashMap<>(1);
        map.put(child, state);
        applyChildStates(map, animated);
    }

    public void setExpandCollapseDuration(int timeMs) {
        this.expandCollapseDuration = timeMs;
    }

    @Override
    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    @Override
    public void setExpanded(boolean expanded, final boolean animated) {
        ensureInitialized();
        // A running offset animation is canceled first so two animators don't drive the offset at
        // once.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // Target is the offset that makes the visible height equal the max or min child sum; e.g.
        // measured 2000 and max 600 targets -1400.
        offsetAnimator = ValueAnimator.ofInt(
            behavior.getTopAndBottomOffset(),
            expanded ? behavior.getMaxHeight() - getMeasuredHeight() : behavior.getMinHeight() - getMeasuredHeight()
        );
        offsetAnimator.addUpdateListener(new OffsetAnimationUpdateListener(this));
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared on end, which cancel also triggers, so the touch-down interceptor and
                // the next call see no running animation.
                offsetAnimator = null;
            }
        });
        offsetAnimator.setInterpolator(new DecelerateInterpolator(2));
        // With animated false the animator still starts with zero duration, so the jump goes
        // through the same update path as an animated change.
        offsetAnimator.setDuration(animated ? expandCollapseDuration : 0);
        offsetAnimator.start();
    }

    @Override
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // Listeners live in this class's list because the parent's list carries only this layout;
        // null is rejected, and a listener added twice is kept once.
        Objects.requireNonNull(listener);
        if (offsetListeners == null) {
            offsetListeners = new ArrayList<>();
        }
        if (!offsetListeners.contains(listener)) {
            offsetListeners.add(listener);
        }
    }

    @Override
    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // Null or unknown listeners are ignored.
        if (offsetListeners != null && listener != null) {
            offsetListeners.remove(listener);
        }
    }

    /**
     * True while a state change sets the offset and the children's heights (see offsetLocked): the
     * behavior then stops the list's scroll and flings.
     */
    public boolean isScrollLocked() {
        return offsetLocked;
    }

    public void setVisibleHeightChangeListener(VisibleHeightListener l) {
        // does nothing
    }

    public void setShadowView(View shadow) {
        this.shadowView = shadow;
        if (shadow != null) {
            // Starts transparent; setShadowVisible fades it in only at the fully collapsed
            // position.
            shadow.setAlpha(0);
        }
    }

    public void setTopPadding(int height) {
        // The same value goes into the minimum height, which getCollapsedChildHeight uses as the
        // spacer's collapsed height.
        topSpacer.getLayoutParams().height = height;
        topSpacer.setMinimumHeight(height);
    }

    // CHILD STATES & MANIPULATION

    private void applyChildStates(Map<View, RequestedChildState> states, boolean animated) {
        // Each child's applied state is recorded and its target height computed; each changed
        // child then moves from its height in childHeights to the target while the offset shifts
        // by the summed change, so the visible height keeps matching the sum of child heights.
        ensureInitialized();

        if (animating) {
            // queued until the running state animation ends
            if (!animated) {
                if (pendingPlainStates == null) {
                    pendingPlainStates = new HashMap<>();
                }
                // A later request for the same child overwrites an earlier queued one; queued
                // plain requests run before queued animated ones.
                pendingPlainStates.putAll(states);
            } else {
                if (pendingAnimatedStates == null) {
                    pendingAnimatedStates = new HashMap<>();
                }
                pendingAnimatedStates.putAll(states);
            }
            return;
        }

        Map<View, Pair<Integer, Integer>> map = new HashMap<>(states.size()); // view -> (old height, new height)
        int totalHeight = 0;

        for (Map.Entry<View, RequestedChildState> pair : states.entrySet()) {
            View child = pair.getKey();
            // Unboxing throws NullPointerException for a view that ensureInitialized did not
            // register.
            int oldHeight = childHeights.get(child);
            int newHeight;
            switch (pair.getValue()) {
                case COLLAPSED:
                    childStates.put(child, AppliedChildState.FREE);
                    newHeight = getCollapsedChildHeight(child);
                    break;
                case COLLAPSED_FORCED:
                    childStates.put(child, AppliedChildState.COLLAPSED_FORCED);
                    newHeight = getCollapsedChildHeight(child);
                    break;
                case INVISIBLE:
                    childStates.put(child, AppliedChildState.INVISIBLE);
                    newHeight = 0;
                    break;
                case EXPANDED:
                    childStates.put(child, AppliedChildState.FREE);
                    newHeight = getExpandedChildHeight(child);
                    break;
                case EXPANDED_FORCED:
                    childStates.put(child, AppliedChildState.EXPANDED_FORCED);
                    newHeight = getExpandedChildHeight(child);
                    break;
                default:
                    newHeight = 0;
                    break;
            }
            if (newHeight == oldHeight) { // height unchanged
                continue;
            }
            // Example: a 120 px child set INVISIBLE adds -120, so the offset ends 120 lower and
            // the visible height shrinks by that amount.
            totalHeight += newHeight - oldHeight;
            map.put(child, Pair.create(oldHeight, newHeight));
        }

        // Bounds are refreshed even if no height changes, because switching between FREE and a
        // forced state can move a bound without moving the current height.
        updateHeights();

        if (map.isEmpty()) {
            return;
        }

        int totalOffsetStart = previousOffset;
        // The offset shifts by the same total as the heights; e.g. offset -1400 and a child
        // growing from 0 to 200 ends at offset -1200.
        int totalOffsetDiff = totalHeight;

        // Locked so any offset callback during the change only records the offset and doesn't
        // spread the same movement over the children a second time.
        offsetLocked = true;
        if (animated) {
            animating = true;
            behavior.setSnapping(true);
            stateAnimator = ValueAnimator.ofFloat(0, 1);
            stateAnimator.addUpdateListener(
                new StateAnimationUpdateListener(this, totalOffsetStart, totalOffsetDiff, map)
            );
            stateAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Unlocking and the container's new minimum height come before queued
                        // requests, which may start another change.
                        offsetLocked = false;
                        animating = false;
                        updateMinimumHeight();

                        if (pendingPlainStates != null) {
                            // Each queued map is detached from its field before it is applied, so
                            // new requests start a fresh map.
                            Map<View, RequestedChildState> states = pendingPlainStates;
                            pendingPlainStates = null;
                            applyChildStates(states, false);
                        }
                        if (pendingAnimatedStates != null) {
                            Map<View, RequestedChildState> states = pendingAnimatedStates;
                            pendingAnimatedStates = null;
                            applyChildStates(states, true);
                        }


                        stateAnimator = null;
                        behavior.setSnapping(false);
                    }
                }
            );
            stateAnimator.setDuration(expandCollapseDuration);
            stateAnimator.setInterpolator(new DecelerateInterpolator(2));
            stateAnimator.start();
        } else {
            // Without animation the change lands in one step at progress 1, and the lock is lifted
            // right after.
            interpolateChildren(totalOffsetStart, totalOffsetDiff, map, 1);
            offsetLocked = false;
            updateMinimumHeight();
        }
    }

    // layout

    private void layoutChildren(Map<View, Integer> heightMap, int newOffset, boolean dispatchProgress) {
        // Stacks container children top to bottom with their new heights, taken from heightMap or
        // else kept from childHeights, and stores those heights back into childHeights.
        int previousHeight = behavior.getMinHeight();
        int headerHeight = behavior.getMaxHeight();

        int expandedHeight = getMeasuredHeight() + newOffset;
        // Collapse progress of the whole bar, 0 at the min sum and 1 at the max; e.g. min 200, max
        // 600 and visible 400 give 0.5. A visible height below the min is treated as 1.
        float progress = (float) (expandedHeight - previousHeight) / (float) (headerHeight - previousHeight);
        if (progress < 0) {
            progress = 1;
        }
        // The shadow and foreground color show only at exactly 0, the fully collapsed position.
        setShadowVisible(progress == 0);

        int totalChildHeight = 0;
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);

            // Position comes from translation alone; subtracting the negative offset moves each
            // child into the visible part, e.g. stacked top 0 with offset -1400 gives 1400, the
            // top edge of what shows.
            int translationY = totalChildHeight - newOffset;
            child.setTranslationY(translationY);
            int newChildHeight;
            if (heightMap.containsKey(child)) {
                newChildHeight = heightMap.get(child);
            } else {
                newChildHeight = childHeights.get(child);
            }

            totalChildHeight += newChildHeight;
            childHeights.put(child, newChildHeight);

            // Zero-height children are hidden so their content isn't drawn at all.
            child.setVisibility(newChildHeight == 0 ? INVISIBLE : VISIBLE);
            if (dispatchProgress && child instanceof ExpandableChild) {
                ((ExpandableChild) child).applyCollapseProgress(newChildHeight, progress);
            }
        }
    }

    /**
     * Sets the offset and each listed child's height to the linear point between start and end;
     * e.g. progress 0.5, start -1400 and diff 200 give -1300, and a child going from 0 to 200 gets
     * 100. The int casts truncate toward zero.
     */
    private void interpolateChildren(int totalOffsetStart, int totalOffsetDiff,
                                     Map<View, Pair<Integer, Integer>> pairs, float progress) {
        int newOffset = (int) (totalOffsetStart + totalOffsetDiff * progress);
        behavior.setTopAndBottomOffset(newOffset);

        Map<View, Integer> heightMap = new HashMap<>(container.getChildCount());
        for (Map.Entry<View, Pair<Integer, Integer>> entry : pairs.entrySet()) {
            View child = entry.getKey();
            int oldHeight = entry.getValue().first;
            int newHeight = entry.getValue().second;

            int newChildHeight = (int) (oldHeight + (newHeight - oldHeight) * progress);
            heightMap.put(child, newChildHeight);
        }

        layoutChildren(heightMap, newOffset, true);

        // Recorded after layout so the next onOffsetChanged measures its delta from this offset.
        previousOffset = newOffset;
        notifyOffsetListeners(newOffset);
        invalidate();
    }

    /**
     * Pushes the offset animator's value into the behavior, then handles it as an ordinary offset
     * change with a null source, so children grow or shrink as if scrolled.
     */
    private void applyAnimatedOffset(ValueAnimator animator) {
        behavior.setTopAndBottomOffset((Integer) animator.getAnimatedValue());
        onOffsetChanged(null, (Integer) animator.getAnimatedValue());
    }

    /**
     * Iterates by index and skips null entries; the size is read on each pass, so a listener added
     * during dispatch is reached in the same pass.
     */
    private void notifyOffsetListeners(int offset) {
        if (offsetListeners != null) {
            for (int i = 0; i < offsetListeners.size(); ++i) {
                final OnOffsetChangedListener listener = offsetListeners.get(i);
                if (listener != null) {
                    listener.onOffsetChanged(this, offset);
                }
            }
        }
    }

    // layout & scroll logic
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int newOffset) {
        // Outside listeners hear every offset, locked or not.
        notifyOffsetListeners(newOffset);

        if (offsetLocked) {
            previousOffset = newOffset;
            invalidate();
            return;
        }

        // Collapsing (delta < 0) shrinks children from the top down, while expanding grows them
        // from the bottom up; each child moves only to its collapsed or expanded bound, and the
        // rest of the delta passes to the next child.
        int delta = newOffset - previousOffset;
        Map<View, Integer> heightMap = new HashMap<>(container.getChildCount()); // new height
        boolean expand = delta > 0;

        int correctedDelta = delta;

        // scroll up or down
        int i_start = !expand ? 0 : container.getChildCount() - 1;
        int i_end = !expand ? container.getChildCount() : -1;
        int i_diff = !expand ? 1 : -1;
        for (int i = i_start; expand ? i > i_end : i < i_end; i += i_diff) {
            View child = container.getChildAt(i);
            int oldChildHeight = childHeights.get(child);
            int minChildHeight = getCollapsedChildHeight(child);
            int maxChildHeight = getExpandedChildHeight(child);
            int newChildHeight = oldChildHeight;
            if (expand) {
                if (oldChildHeight < maxChildHeight) {
                    int needToScroll = maxChildHeight - oldChildHeight;
                    int scrolled;
                    // Example expanding by 50: a child at 40 with max 120 needs 80, which is not
                    // below 50, so it takes all 50 and ends at 90; needing exactly 50 also ends at
                    // max through the else branch.
                    if (needToScroll < correctedDelta) {
                        scrolled = needToScroll;
                        newChildHeight = maxChildHeight;
                        correctedDelta -= scrolled;
                    } else {
                        scrolled = correctedDelta;
                        newChildHeight = oldChildHeight + scrolled;
                        correctedDelta = 0;
                    }
                }
            } else {
                if (oldChildHeight > minChildHeight) {
                    int needToScroll = oldChildHeight - minChildHeight;
                    int scrolled;
                    // Example collapsing by -100: a child at 200 with min 56 could give 144, more
                    // than 100, so it ends at 100 and nothing is left; a child at 80 gives its 24
                    // and -76 passes on.
                    if (needToScroll <= -correctedDelta) {
                        scrolled = needToScroll;
                        newChildHeight = minChildHeight;
                        correctedDelta += scrolled;
                    } else {
                        scrolled = correctedDelta;
                        newChildHeight = oldChildHeight + scrolled;
                        correctedDelta = 0;
                    }
                }
            }
            // Children already at a bound still get an unchanged entry; those not reached before
            // the break keep their heights through childHeights in layoutChildren.
            heightMap.put(child, newChildHeight);

            if (correctedDelta == 0) {
                break;
            }
        }

        // Collapse progress goes to ExpandableChild children only when the offset actually moved.
        layoutChildren(heightMap, newOffset, delta != 0);

        // Any delta left after every child reached its bound is dropped; the offset is still
        // recorded.
        previousOffset = newOffset;
        invalidate();
    }

    // OTHER

    private void ensureInitialized() {
        // initialChildStates doubles as the initialized flag; it is set before syncChildStates,
        // which reads it.
        if (initialChildStates != null) {
            return;
        }

        Map<View, RequestedChildState> childStates = new HashMap<>();

        List<View> views = new ArrayList<>(getChildCount());
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            views.add(child);

            // Requested states are read before the children move into the container, while their
            // params are still the CollapsingLayoutParams this layout generated.
            CollapsingAppBarLayout.CollapsingLayoutParams lp = (CollapsingAppBarLayout.CollapsingLayoutParams) child.getLayoutParams();
            childStates.put(child, lp.state);
        }

        // Declared children are removed together and re-added under the container after topSpacer,
        // in their declared order.
        removeAllViews();
        addView(container);

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) container.getLayoutParams();
        // The container is screen tall; SCROLL with EXIT_UNTIL_COLLAPSED lets the bar scroll away
        // down to the container's minimum height, which updateMinimumHeight sets to the collapsed
        // sum.
        params.height = screenHeight;
        params.width = LayoutParams.MATCH_PARENT;
        params.setScrollFlags(
            LayoutParams.SCROLL_FLAG_SCROLL
                | LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        );

        CollapsingLayoutParams params1 = (CollapsingLayoutParams) topSpacer.getLayoutParams();
        childStates.put(topSpacer, params1.state);
        container.addView(topSpacer);

        for (View v : views) {
            container.addView(v);
        }

        // The cast requires this view to sit directly in a CoordinatorLayout, which is why
        // initialization waits for the first layout.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) getLayoutParams();
        lp.height = screenHeight;

        requestLayout();

        initialChildStates = childStates;

        super.addOnOffsetChangedListener(this);
        lp.setBehavior(behavior);

        // Every container child starts at height 0 and FREE, so lookups in childHeights and
        // childStates find an entry before syncChildStates sets real values.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            this.childHeights.put(child, 0);
            this.childStates.put(child, AppliedChildState.FREE);
        }

        syncChildStates();
        wrapScrollingBehavior();
    }

    private void wrapScrollingBehavior() {
        // cancel the running offset animation when the scrolling view gets a touch down
        if (!(getParent() instanceof CoordinatorLayout)) {
            throw new IllegalStateException("CollapsingAppBarLayout must be nested in CoordinatorLayout");
        }
        // Only the first sibling found with a ScrollingViewBehavior is wrapped.
        CoordinatorLayout parent = (CoordinatorLayout) getParent();
        final int sz = parent.getChildCount();
        for (int i = 0; i < sz; i++) {
            final View child = parent.getChildAt(i);
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            if (lp.getBehavior() instanceof ScrollingViewBehavior) {
                lp.setBehavior(
                    new ScrollingBehaviorWrapper(lp.getBehavior()) {
                        @Override
                        public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
                            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                                if (offsetAnimator != null){
                                    offsetAnimator.cancel();
                                }
                            }
                            return super.onInterceptTouchEvent(parent, child, ev);
                        }
                    }
                );
                break;
            }
        }
    }

    private void syncChildStates() {
        // Snaps every registered child to the height of its initial requested state without
        // animation and places the offset so the visible part equals the summed heights; e.g. 600
        // px of children on a 2000 px screen gives offset -1400.
        Map<View, Integer> heights = new HashMap<>();
        int totalHeight = 0;

        int screenHeight = this.screenHeight;
        for (Map.Entry<View, RequestedChildState> entry : initialChildStates.entrySet()) {
            View child = entry.getKey();

            int height;
            AppliedChildState appliedState;
            switch (entry.getValue()) {
                case COLLAPSED:
                    height = getCollapsedChildHeight(child);
                    appliedState = AppliedChildState.FREE;
                    break;
                case COLLAPSED_FORCED:
                    height = getCollapsedChildHeight(child);
                    appliedState = AppliedChildState.COLLAPSED_FORCED;
                    break;
                case INVISIBLE:
                    height = 0;
                    appliedState = AppliedChildState.INVISIBLE;
                    break;
                case EXPANDED:
                    height = getExpandedChildHeight(child);
                    appliedState = AppliedChildState.FREE;
                    break;
                case EXPANDED_FORCED:
                    height = getExpandedChildHeight(child);
                    appliedState = AppliedChildState.EXPANDED_FORCED;
                    break;
                default:
                    height = 0;
                    appliedState = null;
                    break;
            }
            totalHeight += height;

            heights.put(child, height);
            childStates.put(child, appliedState);
        }

        // Locked while the behavior's offset is set, so no offset callback redistributes heights
        // before layoutChildren applies them.
        offsetLocked = true;

        int newOffset = totalHeight - screenHeight;
        previousOffset = newOffset;
        notifyOffsetListeners(newOffset);
        behavior.setTopAndBottomOffset(newOffset);
        // Bounds and the container's minimum height are recomputed after childStates is filled,
        // because the height helpers read it.
        updateHeights();
        updateMinimumHeight();
        layoutChildren(heights, newOffset, true);

        offsetLocked = false;
    }

    // TYPE SPECS

    /**
     * Intermediate structure. These will be translated (by requests) to {@link AppliedChildState}.
     * Used as the default state in layout params and in {@link #setChildState}.
     */
    public enum RequestedChildState {
        EXPANDED, // default; starts expanded and can collapse
        EXPANDED_FORCED, // keeps its expanded height
        COLLAPSED, // starts collapsed and can expand
        COLLAPSED_FORCED, // keeps its collapsed height
        INVISIBLE // takes no height
    }

    public enum AppliedChildState {
        INVISIBLE, // takes no height
        FREE, // moves between collapsed and expanded height
        EXPANDED_FORCED, // keeps its expanded height
        COLLAPSED_FORCED // keeps its collapsed height
    }

    /**
     * ensureInitialized copies the state into its own map once, so setState after that does not
     * reach refresh.
     */
    public static class CollapsingLayoutParams extends LayoutParams {
        RequestedChildState state = RequestedChildState.EXPANDED;

        public void setState(RequestedChildState state) {
            this.state = state;
        }

        CollapsingLayoutParams(int width, int height) {
            super(width, height);
        }

        CollapsingLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.CollapsingAppBarLayout_Layout);
            int vs = a.getInt(StyleableRes.CollapsingAppBarLayout_Layout_layout_viewState, 0); // 0 must match RequestedChildState.EXPANDED
            // The attribute's integer is used as an ordinal, so its values must follow the enum's
            // declaration order; a value outside that range throws ArrayIndexOutOfBoundsException.
            state = RequestedChildState.values()[vs];
            a.recycle();
        }
    }

    /**
     * An expandable child told of its current height as "offset" (the second value is the collapse
     * progress, 0 collapsed to 1 expanded, which the headers work out themselves).
     */
    public interface OffsetListener extends ExpandableChild {
        void onOffsetChanged(int offset, float verticalOffset);

        @Override
        default void applyCollapseProgress(int height, float value) {
            onOffsetChanged(height, value);
        }
    }

    /**
     * An expandable child told only of its current height.
     */
    public interface CollapseListener extends ExpandableChild {
        void onCollapseProgress(int currentHeight);

        @Override
        default void applyCollapseProgress(int height, float value) {
            onCollapseProgress(height);
        }
    }

    public interface ExpandableChild {
        /**
         * @param height Current height of the child
         * @param value  0 -> fully collapsed; 1 -> fully expanded
         */
        void applyCollapseProgress(int height, float value);

        /**
         * @return Height of this layout at full-expanded state.
         */
        int getExpandedHeight();
    }

    /**
     * Forwards each overridden Behavior callback to the wrapped behavior unchanged, so a subclass
     * can change one callback, as wrapScrollingBehavior does for touch interception, and keep the
     * rest.
     */
    static class ScrollingBehaviorWrapper extends CoordinatorLayout.Behavior<View> {
        /**
         * The sibling's original ScrollingViewBehavior, which keeps doing the real work.
         */
        private final CoordinatorLayout.Behavior<View> behavior;

        ScrollingBehaviorWrapper(CoordinatorLayout.Behavior<View> behavior) {
            this.behavior = behavior;
        }

        @Override
        public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
            return behavior.blocksInteractionBelow(parent, child);
        }

        @Override
        public boolean getInsetDodgeRect(CoordinatorLayout parent, View child, Rect rect) {
            return behavior.getInsetDodgeRect(parent, child, rect);
        }

        @Override
        public int getScrimColor(CoordinatorLayout parent, View child) {
            return behavior.getScrimColor(parent, child);
        }

        @Override
        public float getScrimOpacity(CoordinatorLayout parent, View child) {
            return behavior.getScrimOpacity(parent, child);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return behavior.layoutDependsOn(parent, child, dependency);
        }

        @SuppressLint("RestrictedApi")
        @Override
        public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
            return behavior.onApplyWindowInsets(coordinatorLayout, child, insets);
        }

        @Override
        public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams params) {
            behavior.onAttachedToLayoutParams(params);
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            return behavior.onDependentViewChanged(parent, child, dependency);
        }

        @Override
        public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
            behavior.onDependentViewRemoved(parent, child, dependency);
        }

        @Override
        public void onDetachedFromLayoutParams() {
            behavior.onDetachedFromLayoutParams();
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
            return behavior.onInterceptTouchEvent(parent, child, ev);
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            return behavior.onLayoutChild(parent, child, layoutDirection);
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return behavior.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }

        @Override
        public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
            return behavior.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
            return behavior.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        }

        /**
         * Legacy and typed nested-scroll overloads are forwarded separately, so whichever one
         * CoordinatorLayout calls reaches the wrapped behavior.
         */
        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
            behavior.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            behavior.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            behavior.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            behavior.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }

        @Override
        public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes) {
            behavior.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
        }

        @Override
        public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            behavior.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
        }

        @Override
        public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
            return behavior.onRequestChildRectangleOnScreen(parent, child, rectangle, immediate);
        }

        @Override
        public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
            behavior.onRestoreInstanceState(parent, child, state);
        }

        @Override
        public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
            return behavior.onSaveInstanceState(parent, child);
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes) {
            return behavior.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            return behavior.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target) {
            behavior.onStopNestedScroll(coordinatorLayout, child, target);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
            behavior.onStopNestedScroll(coordinatorLayout, child, target, type);
        }

        @Override
        public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
            return behavior.onTouchEvent(parent, child, ev);
        }
    }

}
