/*
 * Header panel holding a SearchButton that follows a collapsing app bar as an offset listener.
 * onOffsetChanged turns the current offset into an expand ratio between this view's minimum and
 * measured heights and hands it to the button, which fades and reshapes itself, while this view
 * shifts the button upward as the ratio drops. Clicks reach a SearchClickListener through a
 * HeaderSearchClickListener wrapper set on the button.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;

public class HeaderSearchView extends FrameLayout implements CollapsingAppBarLayout.OffsetListener {

    private final SearchButton searchButton;

    public HeaderSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, LayoutIds.view_header_search, this);
        searchButton = findViewById(ViewIds.search_button);
        searchButton.setTitle(getResources().getString(StringIds.search_words));
    }

    // entry point used by the click listener of the search button
    public static void callSearchClick(SearchClickListener listener, View view) {
        onSearchClick(listener, view);
    }

    private static void onSearchClick(SearchClickListener listener, View view) {
        listener.onClick();
    }

    @Override
    public void onOffsetChanged(int offset, float verticalOffset) {
        int minHeight = getMinimumHeight();
        int fullHeight = getExpandedHeight();
        // The float cast makes this a float division; e.g. min 100, full 300, offset 200 gives
        // 0.5.
        float expandRatio = (float) (offset - minHeight) / (fullHeight - minHeight);

        searchButton.setExpandRatio(expandRatio);
        // No shift at ratio 1; at 0.5 with the button's top at 40 px it moves up by 60 px.
        searchButton.setTranslationY((expandRatio - 1) * searchButton.getTop() * 3);
    }

    @Override
    public int getExpandedHeight() {
        return getMeasuredHeight();
    }

    public interface SearchClickListener {
        void onClick();
    }

    public void setSearchClickListener(SearchClickListener listener) {
        searchButton.setOnClickListener(new HeaderSearchClickListener(listener));
    }
}
