/*
 * Shows the onboarding screen where the user picks word categories, hands the choice to the
 * presenter and then moves on to the goal screen. onCreate wires the collapsing header, the list
 * and a Next button that stays disabled until a category is selected, then asks the presenter to
 * load categories for the stored native language. The presenter calls back into showCategories
 * with the list, and into openGoalScreen after a save succeeds. onStart clears the presenter's
 * saving flag so that coming back to this screen lets Next save again.
 */
package ru.prideren.englishwords.onboarding.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.prideren.data.entities.db.Category;

import app.prefs.AppSettings;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;
import ru.prideren.englishwords.widget.WordSheetDialogFragment;

import app.categories.CategoriesAdapter;

import app.ui.CardItemDecoration;
import app.ui.SortingUtils;
import app.ui.WordTextUtils;

public class OnboardingCategoriesActivity extends BaseMvpActivity<OnboardingCategoriesView, OnboardingCategoriesPresenter>
        implements OnboardingCategoriesView {
    /**
     * Intent extra that decides whether the header shows a back button; onCreate treats a missing
     * extra as true.
     */
    private static final String EXTRA_BACK_BTN_VISIBLE = "back_btn_visible";

    /**
     * Supplies the native language to both the adapter and the category load, so it must be set
     * before either of them runs.
     */
    AppSettings appSettings;

    private View nextButton;
    private CategoriesAdapter categoriesAdapter;

    public static Intent createIntent(Context context, boolean isBackBtnVisible) {
        return new Intent(context, OnboardingCategoriesActivity.class)
                .putExtra(EXTRA_BACK_BTN_VISIBLE, isBackBtnVisible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so appSettings is set before any base-class
        // setup or the presenter load below reads it.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_onboarding_categories);

        CollapsingHeaderView header = findViewById(ViewIds.onboarding_categories_header);
        CollapsingAppBarLayout appBarLayout = findViewById(ViewIds.onboarding_categories_app_bar);
        RecyclerView recyclerView = findViewById(ViewIds.categories_recycler);
        nextButton = findViewById(ViewIds.button_next);

        // Stays disabled until the adapter callback or showCategories reports a selected category.
        nextButton.setEnabled(false);

        appBarLayout.setShadowView(findViewById(ViewIds.onboarding_categories_shadow_view));

        // On each inset update, the app bar's top padding becomes the top inset, and the Next
        // button and the list bottom are lifted above the bottom inset.
        applyInsets((topPadding, bottomPadding) ->
                applyInsetsTo(this, appBarLayout, recyclerView, topPadding, bottomPadding));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(this));
        recyclerView.addItemDecoration(new CardItemDecoration());

        header.setTitle(StringIds.choose_categories_title);
        header.setSubtitle(StringIds.choose_categories_subtitle);

        // Defaults to true, so an intent without the extra still shows the back button.
        if (getIntent().getBooleanExtra(EXTRA_BACK_BTN_VISIBLE, true)) {
            header.setBackButtonVisible(true);
            header.setBackButtonClickListener(v -> dispatchBackClick(this, v));
        } else {
            header.setBackButtonVisible(false);
        }

        recyclerView.setAdapter(categoriesAdapter = new CategoriesAdapter(new CategoriesAdapter.CategoryListener() {
            @Override
            public void setWordSelected(Category category, boolean anySelected) {
                // The adapter reports whether any category is selected, so Next stays enabled while
                // one remains selected.
                nextButton.setEnabled(anySelected);
            }

            @Override
            public void showCategoryInfo(CategoriesAdapter.CategoryGroup category) {
                // Opens WordSheetDialogFragment for the tapped group's name and id, without a
                // fragment tag.
                WordSheetDialogFragment.newInstance(category.name, category.id).show(
                        getSupportFragmentManager(), null);
            }

            @Override
            public void onWordOpened(Category category) {

            }

            @Override
            public void onAddCategory() {
                //not used on this screen
            }
        }, appSettings.getNativeLanguage(), false, true, true));

        nextButton.setOnClickListener(v -> dispatchNextClick(this, v));

        // The result arrives later in showCategories, delivered on the main thread.
        getPresenter().loadCategories(appSettings.getNativeLanguage());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // saveCategories ignores calls while the saving flag is set, so clearing it here lets a
        // user who came back from the goal screen press Next again.
        getPresenter().resetSaving();
    }

    @Override
    public void openGoalScreen() {
        startActivity(OnboardingGoalActivity.createIntent(this));
    }

    private static void applyInsetsTo(OnboardingCategoriesActivity activity,
                                      CollapsingAppBarLayout appBarLayout,
                                      RecyclerView recyclerView,
                                      int topInset, int bottomInset) {
        activity.applyInsets(appBarLayout, recyclerView, topInset, bottomInset);
    }

    private void applyInsets(CollapsingAppBarLayout appBarLayout,
                             RecyclerView recyclerView,
                             int topInset, int bottomInset) {
        appBarLayout.setTopPadding(topInset);

        ((ViewGroup.MarginLayoutParams) nextButton.getLayoutParams()).bottomMargin =
                SortingUtils.dpToPx(16.0F)
                        + bottomInset;

        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                SortingUtils.dpToPx(80.0F) + bottomInset);
    }

    private static void dispatchBackClick(OnboardingCategoriesActivity activity, View v) {
        activity.onBackClicked(v);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private static void dispatchNextClick(OnboardingCategoriesActivity activity, View v) {
        activity.onNextClicked(v);
    }

    private void onNextClicked(View v) {
        // Passes the adapter's selected entries on; the presenter logs them, stores them and then
        // calls openGoalScreen.
        getPresenter().saveCategories(categoriesAdapter.getSelectedWords());
    }

    @Override
    public void showCategories(List<Category> categories) {
        categoriesAdapter.setData(categories, (List) WordTextUtils.buildEmptyList(getApplicationContext(), categories));
        // Next's state is worked out again from the loaded data: one selected category is enough
        // to enable it, while an empty list, as after a load error, leaves it disabled.
        for (Category category : categories) {
            if (category.isSelected()) {
                nextButton.setEnabled(true);
                return;
            }
        }

        nextButton.setEnabled(false);
    }
}
