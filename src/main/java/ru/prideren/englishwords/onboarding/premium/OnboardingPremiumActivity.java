/*
 * Runs the premium step of onboarding: it hosts a PremiumWithSelectionFragment under the tag
 * "premium_fragment" and reacts to that fragment's host callbacks. The next button starts hidden
 * and fully transparent. onProductsReady fades it in and adds a skip button to the header. Tapping
 * next hands the purchase to the fragment. A purchase, a loading error, an active subscription or
 * a skip each end in openMainScreen, and all but the subscription case log an analytics event
 * first. Window insets move the app bar down and lift the next button, and the fragment's bottom
 * padding follows the button's margin.
 */
package ru.prideren.englishwords.onboarding.premium;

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

import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.mvp.BaseActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.product.PremiumWithSelectionFragment;
import ru.prideren.englishwords.widget.CollapsingHeaderView;

import app.ui.SortingUtils;

public class OnboardingPremiumActivity extends BaseActivity implements PremiumWithSelectionFragment.PremiumHost {
    Analytics analytics;
    private CollapsingHeaderView header;
    private View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that analytics is set before anything in
        // onCreate, including the final shown event, can use it.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_onboarding_premium);
        CollapsingAppBarLayout appBarLayout = (CollapsingAppBarLayout) findViewById(ViewIds.onboarding_premium_app_bar);
        appBarLayout.setShadowView(findViewById(ViewIds.onboarding_premium_shadow_view));

        //setting header
        header = (CollapsingHeaderView) findViewById(ViewIds.onboarding_premium_header);
        header.setTitle(StringIds.main_menu_full_version);
        header.setBackButtonClickListener(v -> goBack(v));

        nextButton = findViewById(ViewIds.button_next);

        // The inset callback only forwards the top and bottom values to the private overload,
        // which needs the app bar captured here.
        applyInsets((top, bottom) -> applyInsets(appBarLayout, top, bottom));

        nextButton.setOnClickListener(v -> continueToNext(v));
        // Alpha 0 together with INVISIBLE keeps the button untappable until onProductsReady, and
        // the alpha gives the fade-in its start value of 0.
        nextButton.setAlpha(0);
        nextButton.setVisibility(View.INVISIBLE);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the one with the same tag, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            PremiumWithSelectionFragment premiumFragment = PremiumWithSelectionFragment.newInstance(null);
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.fragment_container, premiumFragment, "premium_fragment")
                    .commit();
        }

        analytics.logOnboardingPremiumShown();
    }

    /**
     * Derives both spacings from the bottom inset: the button margin is dpToPx(16) plus the inset,
     * and the fragment padding is that margin plus dpToPx(50). With a 30 px inset, the margin is
     * dpToPx(16)+30 and the padding is dpToPx(16)+30+dpToPx(50), so the list can scroll clear of
     * the button. If no fragment is attached under the tag yet, only the margin changes.
     */
    private void applyInsets(CollapsingAppBarLayout appBarLayout, int top, int bottom) {
        appBarLayout.setTopPadding(top);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nextButton.getLayoutParams();
        params.bottomMargin = SortingUtils.dpToPx(16) + bottom;

        PremiumWithSelectionFragment premiumFragment = (PremiumWithSelectionFragment) getSupportFragmentManager().findFragmentByTag("premium_fragment");
        if (premiumFragment != null) {
            premiumFragment.setBottomPadding(params.bottomMargin + SortingUtils.dpToPx(50));
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Assumes the tagged fragment exists. The button only becomes visible in onProductsReady, so
     * in practice it is tapped after products are available.
     */
    private void continueToNext(View v) {
        PremiumWithSelectionFragment premiumFragment = (PremiumWithSelectionFragment) getSupportFragmentManager().findFragmentByTag("premium_fragment");
        premiumFragment.purchaseSelectedProduct();
    }

    @Override
    public void onProductsReady() {
        // Skip is offered only once products have loaded, in the same callback that reveals the
        // next button.
        header.setRightButtonRes(StringIds.common_skip, v -> onSkipClicked(v));
        nextButton.setVisibility(View.VISIBLE);
        // Fades the button from the alpha 0 set in onCreate to fully opaque over 300 ms.
        nextButton.animate()
                .alpha(1)
                .setDuration(300);
    }

    private void onSkipClicked(View v) {
        analytics.logOnboardingPremiumSkip();
        openMainScreen();
    }

    /**
     * Main opens with a fade_in while this screen holds still underneath. finish is not called
     * here.
     */
    private void openMainScreen() {
        startActivity(MainActivity.createIntent(this));
        overridePendingTransition(AnimRes.fade_in, AnimRes.hold);
    }

    /**
     * This host treats hideProgress as a failed load of the premium offer: it logs the error and
     * moves on to the main screen instead of staying here.
     */
    @Override
    public void hideProgress() {
        analytics.logOnboardingPremiumLoadingError();
        openMainScreen();
    }

    /**
     * A plan change is counted as a purchase made during onboarding before navigating on.
     */
    @Override
    public void onPlanChanged() {
        analytics.logOnboardingPremiumBought();
        openMainScreen();
    }

    /**
     * A user who is already subscribed skips this step without any analytics event.
     */
    @Override
    public void onActiveSubscription() {
        openMainScreen();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingPremiumActivity.class);
    }
}
