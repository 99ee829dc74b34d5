/*
 * Wraps a swipe-controllable ViewPager with three pages around one WordCardView: a blank view on
 * each side and the card in the middle, which is current at the start. Scrolling reports a
 * direction change each time the drag side changes, and settling on an outer page reports the left
 * or right page to the single SwipeListener. Callers can also reach a side from code, either
 * animated through the ViewPager or reported straight away.
 */
package ru.prideren.englishwords.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutIds;
import app.res.ViewIds;

import ru.prideren.englishwords.widget.SwipeChangeableViewPager;
import ru.prideren.englishwords.widget.WordCardView;

import valterex.CardPageTransformer;

public class WordPager extends FrameLayout {
    /**
     * Created once and returned by the adapter for position 1, so the same card view serves the
     * pager for its whole life.
     */
    private final WordCardView cardView;
    private final SwipeChangeableViewPager viewPager;
    private SwipeListener swipeListener;
    private final CardPagerAdapter adapter;

    interface SwipeListener {
        void onLeftPageReached(boolean broadcast);
        void onRightPageReached(boolean broadcast);
        void onDirectionChanged(PageDirection direction);
    }

    public enum PageDirection {
        DIRECTION_TO_LEFT,
        DIRECTION_TO_RIGHT,
        CENTERED
    }

    /**
     * Position 1 gets the card, and positions 0 and 2 each get a new empty View whenever they are
     * instantiated.
     */
    private class CardPagerAdapter extends PagerAdapter {
        private final Context context;

        CardPagerAdapter(final Context context) {
            this.context = context;
        }

        public int getCount() {
            return 3;
        }

        public Object instantiateItem(final ViewGroup container, final int position) {
            final View view;

            if (position == 1) {
                view = cardView;
                container.addView(view);
            } else {
                view = new View(context);
                container.addView(view);
            }

            return view;
        }

        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }

    /**
     * Scale shrinks by about 0.2 for each page of distance, and rotation grows by 10 degrees per
     * page: position 0.5 gives scale 0.9 and 5 degrees, and position -1 gives scale 0.8 and -10
     * degrees.
     */
    public static void transformPage(final View page, final float position) {
        applyScaleAndRotation(page, position);
    }

    private static void applyScaleAndRotation(final View page, final float position) {
        final float scale = 1 - 0.19999999f * Math.abs(position);

        page.setScaleY(scale);
        page.setScaleX(scale);

        page.setRotation(position * 10);
    }

    public WordPager(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordPager(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutIds.view_words_pager, this);

        viewPager = findViewById(ViewIds.words_pager);

        viewPager.setPageTransformer(false, new CardPageTransformer());

        cardView = new WordCardView(context);
        adapter = new CardPagerAdapter(context);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            private PageDirection direction = PageDirection.CENTERED;

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                final PageDirection newDirection;
                // Position is the left page of the pair on screen: 1 with zero offset means the
                // card is at rest, 0 means the left blank page is coming in, and any other value
                // means the right one is.
                if (position == 1 && positionOffset == 0) {
                    newDirection = PageDirection.CENTERED;
                } else if (position == 0) {
                    newDirection = PageDirection.DIRECTION_TO_RIGHT;
                } else {
                    newDirection = PageDirection.DIRECTION_TO_LEFT;
                }

                // Only changes are reported, so a drag gives one callback per side switch rather
                // than one per frame.
                if (newDirection != direction) {
                    direction = newDirection;
                    if (swipeListener != null) {
                        swipeListener.onDirectionChanged(direction);
                    }
                }
            }

            @Override
            public void onPageSelected(final int position) {
                if (swipeListener == null) {
                    return;
                }

                // Settling back on position 1 reports nothing, and the true flag marks a page
                // reached by scrolling.
                if (position == 0) {
                    swipeListener.onLeftPageReached(true);
                } else if (position == 2) {
                    swipeListener.onRightPageReached(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * False once the pager has settled on an outer page.
     */
    public boolean isCentered() {
        return viewPager.getCurrentItem() == 1;
    }

    /**
     * Without animation the page does not move and the listener is told directly with false, so a
     * listener must already be set.
     */
    public void swipeToRightPage(final boolean animate) {
        if (animate) {
            viewPager.setCurrentItem(2, true);
        } else {
            swipeListener.onRightPageReached(false);
        }
    }

    public void swipeToLeftPage(final boolean animate) {
        if (animate) {
            viewPager.setCurrentItem(0, true);
        } else {
            swipeListener.onLeftPageReached(false);
        }
    }

    public WordCardView getWordView() {
        return cardView;
    }

    public void setSwipeEnabled(final boolean enabled) {
        viewPager.setSwipeEnabled(enabled);
    }

    /**
     * The new listener is told CENTERED at once, whatever the current page is; passing null throws
     * a NullPointerException.
     */
    public void setSwipeListener(final SwipeListener swipeListener) {
        this.swipeListener = swipeListener;

        swipeListener.onDirectionChanged(PageDirection.CENTERED);
    }
}
