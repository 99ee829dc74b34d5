/*
 * Onboarding screen where the user picks a native language. onCreate sets up a header without a
 * back button and the recycler, then asks the presenter to load languages. showLanguages builds
 * rows through LanguageProfile and a new adapter whose clicks go to the presenter. The presenter
 * then calls openRegionScreen or openCategoriesScreen. onStart clears the presenter's selection
 * guard so a tap works again after returning here.
 */
package ru.prideren.englishwords.onboarding.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.Language;
import app.language.LanguageProfile;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CardItemDecoration;
import app.ui.SortingUtils;

import java.util.ArrayList;
import java.util.List;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.onboarding.region.OnboardingRegionActivity;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;

public class OnboardingLanguageActivity extends BaseMvpActivity<OnboardingLanguageView, OnboardingLanguagePresenter>
        implements OnboardingLanguageView {

    private RecyclerView languagesRecycler;

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingLanguageActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so members are set before the base class starts.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_onboarding_language);
        CollapsingAppBarLayout appBarLayout = findViewById(ViewIds.onboarding_language_app_bar);
        appBarLayout.setShadowView(findViewById(ViewIds.onboarding_language_shadow_view));
        CollapsingHeaderView headerView = findViewById(ViewIds.onboarding_language_header);
        headerView.setTitle(StringIds.choose_language_title);
        headerView.setBackButtonVisible(false);
        // The inset callback's left value becomes the app bar's top padding, and its right value
        // extends the list's bottom padding.
        applyInsets((left, right) -> applyPadding(appBarLayout, left, right));
        languagesRecycler = findViewById(ViewIds.languages_recycler);
        languagesRecycler.setLayoutManager(new LinearLayoutManager(this));
        languagesRecycler.addItemDecoration(new LineDividerItemDecoration(this));
        languagesRecycler.addItemDecoration(new CardItemDecoration());
        // Loading starts only here, so each creation of the activity requests the list again.
        getPresenter().loadLanguages();
    }

    @Override public void showLanguages(List<Language> languages) {
        // Each delivered list gets a fresh adapter that replaces the previous one; an empty list
        // leaves the recycler with no rows.
        LanguageAdapter adapter = new LanguageAdapter(toLanguageItems(languages), language -> selectLanguage(language));
        languagesRecycler.setAdapter(adapter);
    }

    private List<LanguageAdapter.LanguageItem> toLanguageItems(List<Language> languages) {
        List<LanguageAdapter.LanguageItem> items = new ArrayList<>(languages.size());
        for(Language language : languages) {
            // The lowercase code selects the profile that supplies the icon and title resource
            // ids.
            LanguageProfile profile = LanguageProfile.forCode(language.getLowerCode());
            items.add(new LanguageAdapter.LanguageItem(language, profile.getIconRes(), profile.getTitleRes()));
        }
        return items;
    }

    @Override public void openRegionScreen() {
        startActivity(OnboardingRegionActivity.createIntent(this));
    }

    @Override public void openCategoriesScreen() {
        startActivity(OnboardingCategoriesActivity.createIntent(this, true));
    }

    @Override protected void onStart() {
        super.onStart();
        // Re-enables selection whenever the screen becomes visible, for example after backing out
        // of the region or categories screen.
        getPresenter().resetSelection();
    }

    private void selectLanguage(Language language) {
        getPresenter().selectLanguage(language);
    }

    private void applyPadding(CollapsingAppBarLayout appBarLayout, int left, int right) {
        appBarLayout.setTopPadding(left);
        // Keeps the left, top and right padding. With dpToPx(24) at 48 and right at 30, the bottom
        // padding becomes 78.
        languagesRecycler.setPadding(languagesRecycler.getPaddingLeft(), languagesRecycler.getPaddingTop(), languagesRecycler.getPaddingRight(), SortingUtils.dpToPx(24.0F) + right);
    }

}
