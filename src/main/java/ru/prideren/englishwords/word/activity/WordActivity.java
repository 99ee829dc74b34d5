/*
 * Hosts the word-learning screen for the StudyMode passed in the launch intent. In SMART mode it
 * shows a single word fragment; otherwise it shows new-words and review tabs over a ViewPager2
 * whose pages change only from code. Tab changes, onStart/onStop and callbacks such as
 * showNewWords, showReviewWords and showBadgeCount keep three things in step: the current page,
 * which fragment accepts swipes, and whether the presenter is paused. An ad displayer view gets a
 * consent manager and this activity as listener. It then receives loading state and resets through
 * this activity.
 */
package ru.prideren.englishwords.word.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.analytics.Analytics;
import app.res.StringIds;
import consent.GoogleConsentManager;
import mainui.MainBottomCallback;
import app.res.DefaultValues;
import app.res.LayoutIds;
import app.res.ViewIds;
import study.StudyMode;
import app.ui.SpeechPlayer;
import wordscreen.WindowInsetsHandler;
import wordscreen.WordActivityPresenter;
import wordscreen.WordActivityView;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.widget.BadgeView;
import ru.prideren.englishwords.word.WordSwipeFragment;

public class WordActivity extends BaseMvpActivity<WordActivityView, WordActivityPresenter>
        implements WordActivityView, WordSwipeFragment.WordSwipeHost, MainBottomCallback, WordAdDisplayer.Listener {

    /**
     * Package-private so WordActivityMembersInjector, in the same package, can assign these fields
     * directly.
     */
    RemoteConfigReader remoteConfigReader;
    SpeechPlayer speechPlayer;
    Analytics analytics;
    private StudyMode mode;
    /**
     * Both tab fragments are created once per activity instance, by the field initialisers. The
     * pager adapter returns these same objects rather than building new ones.
     */
    private final WordSwipeFragment newWordsFragment = WordSwipeFragment.newInstance(StudyMode.NEW_ONLY);
    private final WordSwipeFragment reviewFragment = WordSwipeFragment.newInstance(StudyMode.REVIEW_ONLY);
    /**
     * Set only by setupSmartMode. It stays null in the tab modes, just as the tab fields stay null
     * in SMART mode.
     */
    private WordSwipeFragment smartFragment = null;

    private TabLayout tabLayout;
    private ViewPager2 wordPager;
    private TabLayout.Tab newWordsTab;
    private TabLayout.Tab reviewTab;
    private WordAdDisplayer adDisplayer;

    public static Intent createIntent(Context context, StudyMode mode) {
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra("mode", mode);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's creation code runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_word);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(ViewIds.app_bar);
        wordPager = findViewById(ViewIds.word_fragment_pager);
        tabLayout = (TabLayout) findViewById(ViewIds.tab_layout);
        adDisplayer = (WordAdDisplayer) findViewById(ViewIds.word_ad_displayer);
        adDisplayer.setGoogleConsentManager(new GoogleConsentManager(this));
        adDisplayer.setListener(this);
        applyInsets(new WindowInsetsHandler(this, appBarLayout));
        // getExtras() is dereferenced directly, so the activity must be started with an intent
        // carrying extras, as createIntent builds under the same "mode" key.
        mode = (StudyMode) getIntent().getExtras().getSerializable("mode");
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.word_toolbar);
        // When DefaultValues.falseValue is true, the title is the new-words label. Otherwise SMART
        // gets the mixed-mode label and every other mode an empty title.
        String title = DefaultValues.falseValue
                ? getString(StringIds.btn_learn_new_words)
                : (mode == StudyMode.SMART ? getString(StringIds.btn_mixed_mode) : "");

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        setupModes(mode);
    }

    /**
     * The top inset pads the app bar and the ad displayer, and the bottom inset pads the pager.
     * Horizontal padding is always reset to 0.
     */
    private void applyPadding(AppBarLayout appBarLayout, int paddingTop, int paddingBottom) {
        appBarLayout.setPadding(0, paddingTop, 0, 0);
        wordPager.setPadding(0, 0, 0, paddingBottom);
        adDisplayer.setPadding(0, paddingTop, 0, 0);
    }

    // Lets the window insets handler apply padding to the screen.
    public static void applyWindowPadding(WordActivity activity, AppBarLayout appBarLayout, int paddingTop, int paddingBottom) {
        activity.applyPadding(appBarLayout, paddingTop, paddingBottom);
    }

    private void setupModes(StudyMode mode) {
        if (mode == StudyMode.SMART) {
            setupSmartMode();
        } else {
            if (DefaultValues.falseValue) {
                tabLayout.setVisibility(View.GONE);
            }
            newWordsTab = tabLayout.newTab();
            reviewTab = tabLayout.newTab();
            newWordsTab.setCustomView(LayoutIds.tab_word_fragment);
            reviewTab.setCustomView(LayoutIds.tab_word_fragment);
            newWordsTab.setText(StringIds.btn_learn_new_words);
            reviewTab.setText(StringIds.btn_review_words);
            // Tags equal the pager positions. onTabSelected casts the tag to Integer to pick the
            // page, so any new tab needs an Integer tag that matches its adapter position.
            newWordsTab.setTag(0);
            reviewTab.setTag(1);
            tabLayout.addTab(newWordsTab);
            tabLayout.addTab(reviewTab);
            // Added after both tabs, so TabLayout's automatic selection of the first added tab
            // does not fire it. Selecting review clears the badge and pauses the presenter;
            // selecting new words resumes it.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tag = (Integer) tab.getTag();
                    wordPager.setCurrentItem(tag);
                    if (tab == reviewTab) {
                        showBadgeCount(0L);
                        presenter.pause();
                        newWordsFragment.setSwipeEnabled(false);
                        reviewFragment.setSwipeEnabled(true);
                    } else {
                        presenter.resume();
                        newWordsFragment.setSwipeEnabled(true);
                        reviewFragment.setSwipeEnabled(false);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            wordPager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public int getItemCount() {
                    return 2;
                }

                @Override
                public Fragment createFragment(int position) {
                    return position == 0 ? newWordsFragment : reviewFragment;
                }
            });
            // User swiping between pages is off, so the page changes only through the tab listener
            // and the show methods, which also set which fragment accepts swipes.
            wordPager.setUserInputEnabled(false);
            wordPager.setOffscreenPageLimit(3);
            // For REVIEW_ONLY, reviewTab.select() fires the listener, which pauses the presenter.
            // For NEW_ONLY the tab is already selected, so select() counts only as a reselect and
            // onStart resumes the presenter instead.
            switch (mode) {
                case REVIEW_ONLY:
                    wordPager.setCurrentItem(1, false);
                    reviewTab.select();
                    newWordsFragment.setSwipeEnabled(false);
                    reviewFragment.setSwipeEnabled(true);
                    break;
                case NEW_ONLY:
                    wordPager.setCurrentItem(0, false);
                    newWordsTab.select();
                    newWordsFragment.setSwipeEnabled(true);
                    reviewFragment.setSwipeEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

    private void setupSmartMode() {
        smartFragment = WordSwipeFragment.newInstance(StudyMode.SMART);
        // INVISIBLE rather than GONE, so the hidden tab strip still keeps its space in the layout.
        tabLayout.setVisibility(View.INVISIBLE);
        wordPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 1;
            }

            @Override
            public Fragment createFragment(int position) {
                return smartFragment;
            }
        });
        wordPager.setUserInputEnabled(false);
        smartFragment.setSwipeEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mode is checked first because reviewTab is null in SMART mode, where the presenter is
        // not resumed here.
        if (mode != StudyMode.SMART && !reviewTab.isSelected()) {
            presenter.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pause on every stop pairs with the resume in onStart.
        presenter.pause();
        speechPlayer.stopAll();
    }

    @Override
    public void showBadgeCount(long badgeCount) {
        // Valid only outside SMART mode, where reviewTab exists; the same holds for
        // showReviewWords and showNewWords. The badge view lives in the tab_word_fragment custom
        // view set in setupModes.
        BadgeView badgeView = reviewTab.getCustomView().findViewById(ViewIds.badge_view);
        badgeView.setNumber(badgeCount);
    }

    @Override
    public void showReviewWords() {
        wordPager.setCurrentItem(1, true);
        reviewTab.select();
        reviewFragment.setSwipeEnabled(true);
        newWordsFragment.setSwipeEnabled(false);
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void openProductScreen() {
        startActivityForResult(ProductActivity.createIntent(getApplicationContext(), false), 1);
    }

    @Override
    public void onReset() {
        adDisplayer.reset();
    }

    @Override
    public void onEmptyState() {
    }

    @Override
    public void showNewWords() {
        wordPager.setCurrentItem(0, true);
        newWordsTab.select();
        newWordsFragment.setSwipeEnabled(true);
        reviewFragment.setSwipeEnabled(false);
    }

    @Override
    public void setLoading(boolean isLoading) {
        adDisplayer.setLoading(isLoading);
    }
}
