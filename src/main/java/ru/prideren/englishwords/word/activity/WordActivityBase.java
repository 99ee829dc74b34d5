/*
 * Word-learning screen that hosts WordFragment pages in a ViewPager2 with swiping turned off.
 * initViews reads the word mode from the intent and builds one of two layouts. Mixed mode gets a
 * single page with the tabs hidden. Otherwise there are two tabs whose positions equal the page
 * positions, and selecting a tab switches the page, makes that fragment the only active one and
 * toggles the presenter's review count updates. Presenter callbacks switch tabs and set the review
 * badge, and onStart/onStop pair the review count updates with the session tracker.
 */
package ru.prideren.englishwords.word.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import app.analytics.Analytics;
import i7.WordEventLogger;
import i7.WordSessionTracker;

import wordscreen.WordActivityView;

import p5.WordMode;

import ru.prideren.englishwords.AppFlags;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.BadgeView;
import ru.prideren.englishwords.word.WordFragment;
import ru.prideren.polishwords.R;

public class WordActivityBase extends BaseMvpActivity<WordActivityView, WordActivityPresenter> implements WordActivityView, WordFragment.WordFragmentListener {

    //fragment to work with new words
    private final WordFragment newWordsFragment = WordFragment.newInstance(WordMode.NEW_ONLY);
    //fragment to work with words to review
    private final WordFragment reviewFragment = WordFragment.newInstance(WordMode.REVIEW_ONLY);

    //fragment to work in mixed mode
    private WordFragment mixedFragment = null;
    //base of the tab page ids, distinct for each activity instance so pages restored from saved state are replaced
    private final long pageIdBase = System.currentTimeMillis() << 1;

    protected ViewPager2 pager;
    protected TabLayout.Tab reviewTab;
    protected TabLayout.Tab newWordsTab;
    protected TabLayout tabLayout;
    //stores initial word mode
    private WordMode mode;

    @Inject WordSessionTracker sessionTracker;
    @Inject Analytics tracker;
    @Inject WordEventLogger wordEventLogger;

    /**
     * setup word screen for mixed mode
     */
    private void setupMixedMode() {
        mixedFragment = WordFragment.newInstance(WordMode.SMART);
        tabLayout.setVisibility(View.INVISIBLE);

        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mixedFragment;
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        pager.setUserInputEnabled(false);

        // The lone fragment is activated directly, since no tab listener exists in this mode.
        mixedFragment.setActive(true);
    }

    @Override
    public void setReviewCount(long count) {
        // Needs tabbed mode: reviewTab is only created there, and its custom view holds the badge.
        BadgeView badgeView = reviewTab.getCustomView().findViewById(R.id.badge_view);
        badgeView.setNumber(count);
    }

    @Override
    public void showReviewMode() {
        pager.setCurrentItem(1, true);
        // Selecting the tab also runs the tab listener when the tab was not already selected,
        // which clears the badge and stops review count updates.
        reviewTab.select();
        reviewFragment.setActive(true);
        newWordsFragment.setActive(false);
    }

    @Override
    protected boolean showsHomeAsUp() {
        return true;
    }

    @Override
    public void onWordsLoaded(boolean hasWords) {
    }

    @Override
    public void showNewWordsMode() {
        pager.setCurrentItem(0, true);
        newWordsTab.select();
        newWordsFragment.setActive(true);
        reviewFragment.setActive(false);
    }

    protected void initViews(){
        // The intent extras must hold a WordMode under "mode". initViews must also run before
        // onStart, which reads mode and reviewTab.
        mode = (WordMode) getIntent().getExtras().getSerializable("mode");
        //set up toolbar
        Toolbar toolbar = findViewById(R.id.word_toolbar);
        String title = "";
        // The new-words-only flag wins over the mode for the title; modes other than SMART
        // otherwise get an empty title.
        if(AppFlags.NEW_WORDS_ONLY){
            title = getString(R.string.btn_learn_new_words);
        } else if(mode == WordMode.SMART){
            title = getString(R.string.btn_mixed_mode);
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        pager = findViewById(R.id.word_fragment_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    R.color.screenForeForeground));
        }

        setupTabbedMode(mode);
    }

    /**
     * setup word screen for tabbed mode (new words and review tabs)
     * @param mode selected word mode (new words/review/mixed)
     */
    private void setupTabbedMode(WordMode mode) {
        // Mixed mode returns before any tab is created, so newWordsTab and reviewTab stay null in
        // that mode.
        if(mode == WordMode.SMART){
            setupMixedMode();
            return;
        } else if(AppFlags.NEW_WORDS_ONLY){
            tabLayout.setVisibility(View.GONE);
        }
        newWordsTab = tabLayout.newTab();
        reviewTab = tabLayout.newTab();
        newWordsTab.setCustomView(R.layout.tab_word_fragment);
        reviewTab.setCustomView(R.layout.tab_word_fragment);
        newWordsTab.setText(R.string.btn_learn_new_words);
        reviewTab.setText(R.string.btn_review_words);
        // Tags hold the page index that the listener passes to the pager, so they must match the
        // adapter positions.
        newWordsTab.setTag(0);
        reviewTab.setTag(1);
        tabLayout.addTab(newWordsTab);
        tabLayout.addTab(reviewTab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                pager.setCurrentItem(position);
                if(tab == reviewTab){
                    // Entering the review tab clears its badge and pauses count updates; going
                    // back to new words resumes them.
                    setReviewCount(0);
                    presenter.stopReviewCountUpdates();
                    newWordsFragment.setActive(false);
                    reviewFragment.setActive(true);
                } else {
                    presenter.startReviewCountUpdates();
                    newWordsFragment.setActive(true);
                    reviewFragment.setActive(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? newWordsFragment : reviewFragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public long getItemId(int position) {
                // With a base of 2000 the pages get ids 2000 and 2001, the only ids containsItem
                // accepts.
                return pageIdBase + position;
            }

            @Override
            public boolean containsItem(long itemId) {
                return itemId == pageIdBase || itemId == pageIdBase + 1;
            }
        });
        // With swiping off, pages change only through setCurrentItem calls from tabs or presenter
        // callbacks.
        pager.setUserInputEnabled(false);
        // A limit of 3 covers both pages, so both fragments stay created while either is shown.
        pager.setOffscreenPageLimit(3);

        // SMART was handled earlier; any other mode matches no case, so no fragment is activated
        // here.
        switch (mode){
            case NEW_ONLY:
                pager.setCurrentItem(0, false);
                newWordsTab.select();
                newWordsFragment.setActive(true);
                reviewFragment.setActive(false);
                break;
            case REVIEW_ONLY:
                pager.setCurrentItem(1, false);
                reviewTab.select();
                newWordsFragment.setActive(false);
                reviewFragment.setActive(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Review count updates start only while the new-words tab is showing, matching the tab
        // listener. mode is checked first because reviewTab is null in mixed mode.
        super.onStart();
        //there is no review tab in mixed mode
        if(mode != WordMode.SMART && !reviewTab.isSelected())
            presenter.startReviewCountUpdates();
        sessionTracker.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stopReviewCountUpdates();
        sessionTracker.stop();
    }

}
