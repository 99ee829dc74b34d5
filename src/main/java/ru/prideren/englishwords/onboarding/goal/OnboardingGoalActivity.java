/*
 * Onboarding screen where the user picks a daily goal. onCreate wires a collapsing header, a goal
 * selector preset to 10 and a next button, and the next button sends the selector's current value
 * to the presenter. The presenter saves the value and calls back openNextScreen, which opens
 * either the premium screen or the main screen depending on a remote config flag. Window insets
 * feed applyPadding, and selector expand events collapse or expand the app bar. The public static
 * methods forward to the private handlers.
 */
package ru.prideren.englishwords.onboarding.goal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.Analytics;
import app.res.AnimRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.SortingUtils;

import java.util.List;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.onboarding.premium.OnboardingPremiumActivity;
import ru.prideren.englishwords.settings.SelectGoalView;
import ru.prideren.englishwords.widget.CollapsingHeaderView;

public class OnboardingGoalActivity extends BaseMvpActivity<OnboardingGoalView, OnboardingGoalPresenter>
        implements OnboardingGoalView {

    private SelectGoalView goalSelectionView;
    Analytics analytics;
    /**
     * Set through OnboardingGoalMembersInjector during the inject call in onCreate; read only in
     * openNextScreen to choose the next screen.
     */
    RemoteConfigReader remoteConfig;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingGoalActivity.class);
    }

    @Override
    public void openNextScreen(List<String> categoryKeys) {
        // The premium branch keeps the default activity transition; only the main-screen branch
        // overrides it.
        if(remoteConfig.isShowPremiumOnOnboarding())
            startActivity(OnboardingPremiumActivity.createIntent(OnboardingGoalActivity.this));
        else {
            startActivity(MainActivity.createIntent(OnboardingGoalActivity.this));
            // Called right after startActivity so the fade_in/hold pair applies to this launch of
            // the main screen.
            overridePendingTransition(AnimRes.fade_in, AnimRes.hold);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so remoteConfig and analytics are already set when
        // the base class starts.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_onboarding_goal);
        CollapsingAppBarLayout appBarLayout = findViewById(ViewIds.onboarding_goal_app_bar);
        CollapsingHeaderView headerView = findViewById(ViewIds.onboarding_goal_header);
        View nextButton = findViewById(ViewIds.button_next);
        appBarLayout.setShadowView(findViewById(ViewIds.onboarding_goal_shadow_view));
        // The inset callback's left value becomes the app bar's top padding and its right value is
        // added to the next button's bottom margin.
        applyInsets((left, right) -> applyPadding(appBarLayout, nextButton, left, right));

        headerView.setTitle(StringIds.onboarding_goal_title);
        headerView.setSubtitle(StringIds.choose_categories_subtitle);
        headerView.setBackButtonClickListener(v -> onBackClicked(v));

        goalSelectionView = findViewById(ViewIds.onboarding_goal_selection);
        // Preselects a goal of 10 until the user picks another value.
        goalSelectionView.setCurrentGoalValue(10L);
        // An expanded selector collapses the app bar, because setAppBarExpanded passes the
        // inverted flag.
        goalSelectionView.setSelectionListener(expanded -> setAppBarExpanded(appBarLayout, expanded));

        nextButton.setOnClickListener(v -> onNextClicked(v));
    }

    @Override protected void onPause() {
        super.onPause();
        // Returns the selector to its reset state whenever the screen leaves the foreground.
        goalSelectionView.reset();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The cast requires the button's parent to supply margin layout params. Example: if dpToPx(16)
     * returns 32 and right is 40, the bottom margin becomes 72.
     */
    private static void applyPadding(CollapsingAppBarLayout appBarLayout, View nextButton, int left, int right) {
        appBarLayout.setTopPadding(left);
        ((ViewGroup.MarginLayoutParams) nextButton.getLayoutParams()).bottomMargin = SortingUtils.dpToPx(16.0F) + right;
        // Changing the layout params in place does not relayout the view, so this request makes
        // the new margin take effect.
        nextButton.requestLayout();
    }

    private static void setAppBarExpanded(CollapsingAppBarLayout appBarLayout, boolean expanded) {
        appBarLayout.setExpanded(!expanded);
    }

    private void onNextClicked(View v) {
        // The presenter logs and saves this value, then calls openNextScreen once categories have
        // loaded.
        getPresenter().selectGoal(goalSelectionView.getCurrentValue());
    }

    // Static entry points of the goal.* listener classes (SaveClickListener, ActivityClickListener,
    // AppBarStateListener, SizeChangeListener).
    public static void handleNextClick(OnboardingGoalActivity activity, View v) {
        activity.onNextClicked(v);
    }

    public static void handleBackClick(OnboardingGoalActivity activity, View v) {
        activity.onBackClicked(v);
    }

    public static void expandAppBar(CollapsingAppBarLayout appBarLayout, boolean expanded) {
        setAppBarExpanded(appBarLayout, expanded);
    }

    public static void applyLayoutPadding(CollapsingAppBarLayout appBarLayout, View nextButton, int left, int right) {
        applyPadding(appBarLayout, nextButton, left, right);
    }
}
