/*
 * Runs the onboarding step where the user picks a region, with OnboardingRegionPresenter making
 * the decisions. onCreate asks the presenter to load regions, and the presenter answers through
 * showRegions, which installs a RegionAdapter. A tapped card goes to presenter.selectRegion, which
 * saves the region and then calls openCategories to start the categories screen. onStart clears
 * the presenter's selection guard, so coming back to this screen allows a new choice. Window
 * insets pad the app bar top and the list bottom.
 */
package ru.prideren.englishwords.onboarding.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.OnboardingRegionView;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.catalog.Promo;

import app.ui.CardItemDecoration;
import app.ui.SortingUtils;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;

public class OnboardingRegionActivity extends BaseMvpActivity<OnboardingRegionView, OnboardingRegionPresenter>
        implements OnboardingRegionView {
    private RecyclerView regionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate, so the base activity can obtain the
        // presenter when getPresenter is called below.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_onboarding_region);
        CollapsingAppBarLayout appBarLayout = (CollapsingAppBarLayout) findViewById(ViewIds.onboarding_region_app_bar);
        CollapsingHeaderView header = (CollapsingHeaderView) findViewById(ViewIds.onboarding_region_header);

        appBarLayout.setShadowView(findViewById(ViewIds.onboarding_region_shadow_view));
        header.setTitle(0);
        header.setBackButtonVisible(true);
        header.setBackButtonClickListener(v -> goBack(v));

        // The inset callback passes top and bottom to the private overload along with the app bar
        // captured here.
        applyInsets((top, bottom) -> applyInsets(appBarLayout, top, bottom));

        regionsList = (RecyclerView) findViewById(ViewIds.regions_recycler);
        regionsList.setLayoutManager(new LinearLayoutManager(this));
        regionsList.addItemDecoration(new LineDividerItemDecoration(this));
        regionsList.addItemDecoration(new CardItemDecoration());

        // loadRegions must run after regionsList is assigned, because showRegions calls setAdapter
        // on it straight away.
        OnboardingRegionPresenter presenter = getPresenter();
        presenter.loadRegions();
    }

    @Override
    protected void onStart() {
        // Clears the presenter's guard each time the screen becomes visible, for example after
        // returning from categories, so a second tap is not ignored.
        super.onStart();
        getPresenter().resetSelection();
    }

    /**
     * The list keeps its left, top and right padding, and its bottom becomes dpToPx(24) plus the
     * inset, so the last card is not covered by the navigation bar.
     */
    private void applyInsets(CollapsingAppBarLayout appBarLayout, int top, int bottom) {
        appBarLayout.setTopPadding(top);
        regionsList.setPadding(regionsList.getPaddingLeft(), regionsList.getPaddingTop(),
                regionsList.getPaddingRight(), SortingUtils.dpToPx(24) + bottom);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void selectRegion(Promo region) {
        getPresenter().selectRegion(region);
    }

    @Override
    public void showRegions(Promo[] regions) {
        // Each call replaces the adapter with a new one over the given array. Taps are routed back
        // through selectRegion to the presenter.
        regionsList.setAdapter(new RegionAdapter(regions, r -> selectRegion(r)));
    }

    @Override
    public void openCategories() {
        // This activity is not finished, so back returns here, and onStart then resets the
        // selection guard.
        startActivity(OnboardingCategoriesActivity.createIntent(this, true));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingRegionActivity.class);
    }
}
