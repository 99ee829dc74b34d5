/*
 * Screen that shows the vocabulary list. Once its view exists, it builds a CategoriesAdapter,
 * wires up the list, search and add-word button, and asks the presenter to load categories, whose
 * results arrive through showCategories and updateCategory. Adapter callbacks open a word, add a
 * category or show a group's info sheet. Search and add-word start activities whose results can
 * trigger a success toast. Scrolling slides the add-word button out and back, and onStart and
 * becoming visible both refresh the data.
 */
package app.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.analytics.Analytics;
import ru.prideren.data.entities.db.Category;
import app.prefs.AppSettings;
import app.res.AnimRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CardItemDecoration;
import app.ui.ScrollDirectionListener;
import app.ui.WordTextUtils;
import app.ui.base.PresenterActivity;

import ru.prideren.englishwords.addcategory.EditCategoryActivity;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.search.SearchWordActivity;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.EpicToast;
import ru.prideren.englishwords.widget.HeaderSearchView;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;
import ru.prideren.englishwords.widget.WordSheetDialogFragment;

public class CategoriesFragment extends PresenterActivity<CategoriesView, CategoriesPresenter> implements CategoriesView, MainActivityBase.BottomHeightListener {
    /**
     * Package-visible so that CategoriesFragmentInjector can set it; it is null until injection.
     */
    Analytics analytics;
    private CategoriesAdapter categoriesAdapter;
    private CollapsingAppBarLayout appBarLayout;
    private View addWordButton;
    private CollapsingHeaderView headerView;
    private EpicToast toast;
    private HeaderSearchView searchView;
    /**
     * Last state passed to animateAddButton, starting as visible, so repeated callbacks in the
     * same direction do nothing.
     */
    private boolean headerVisible = true;
    AppSettings appSettings;

    public static void onSearchClicked(CategoriesFragment categoriesFragment) {
        categoriesFragment.openSearch();
    }

    public static void onHeaderVisibilityChanged(CategoriesFragment categoriesFragment, boolean z) {
        categoriesFragment.animateAddButton(z);
    }

    public static void onAddWordClicked(CategoriesFragment categoriesFragment, View view) {
        categoriesFragment.addWord(view);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        // onViewCreated reads appSettings, so injection has to be done before the view is created.
        getAppComponent().inject(this);
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.fragment_categories, viewGroup, false);
    }

    @Override // app.categories.CategoriesView
    public void onError(Throwable th) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Refreshes each time the screen starts, and is skipped while no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().refreshCategories();
        }
    }

    @Override // app.ui.base.PresenterActivity, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.headerView = (CollapsingHeaderView) view.findViewById(ViewIds.categories_header);
        this.searchView = (HeaderSearchView) view.findViewById(ViewIds.categories_search_button);
        CollapsingAppBarLayout collapsingAppBarLayout = (CollapsingAppBarLayout) view.findViewById(ViewIds.categories_app_bar);
        this.appBarLayout = collapsingAppBarLayout;
        collapsingAppBarLayout.setShadowView(view.findViewById(ViewIds.categories_shadow_view));
        this.headerView.setTitle(StringIds.btn_vocabulary);
        this.headerView.setBackButtonVisible(false);
        // Flags: the add-category row is shown, word clicks do not toggle checkboxes, and
        // checkboxes are hidden. Word text uses the native language from settings.
        this.categoriesAdapter = new CategoriesAdapter(new CategoriesAdapter.CategoryListener() {
            @Override // app.categories.CategoriesAdapter.CategoryListener
            public void showCategoryInfo(CategoriesAdapter.CategoryGroup category) {
                WordSheetDialogFragment.newInstance(category.name, category.id).show(CategoriesFragment.this.getChildFragmentManager(), null);
            }

            @Override // app.categories.CategoriesAdapter.CategoryListener
            public void setWordSelected(Category category, boolean anySelected) {
                // The new state sent is the opposite of the category's own isSelected flag; the
                // anySelected argument is not used.
                CategoriesFragment.this.analytics.logCategoryListCheck(!category.isSelected(), category.getId());
                CategoriesFragment.this.getPresenter().setCategorySelected(category.getId(), !category.isSelected());
            }

            @Override // app.categories.CategoriesAdapter.CategoryListener
            public void onAddCategory() {
                CategoriesFragment categoriesFragment = CategoriesFragment.this;
                // Request code 2, which gets no toast in onActivityResult.
                categoriesFragment.startActivityForResult(EditCategoryActivity.createAddIntent(categoriesFragment.getContext()), 2);
            }

            @Override // app.categories.CategoriesAdapter.CategoryListener
            public void onWordOpened(Category category) {
                CategoriesFragment categoriesFragment = CategoriesFragment.this;
                // Request code 1, which also gets no toast.
                categoriesFragment.startActivityForResult(CategoryActivity.createIntent(categoriesFragment.getContext(), category), 1);
            }
        }, this.appSettings.getNativeLanguage(), true, false, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.categories_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(requireContext()));
        recyclerView.addItemDecoration(new CardItemDecoration());
        recyclerView.setAdapter(this.categoriesAdapter);
        // Scroll direction drives animateAddButton through HeaderVisibilityListener.
        recyclerView.addOnScrollListener(new ScrollDirectionListener(new HeaderVisibilityListener(this)));
        this.toast = (EpicToast) view.findViewById(ViewIds.categories_toast);
        View findViewById = view.findViewById(ViewIds.add_word_button);
        this.addWordButton = findViewById;
        findViewById.setOnClickListener(new AddWordClickListener(this));
        this.searchView.setSearchClickListener(new OpenSearchClickListener(this));
        // Loaded last, after the adapter is attached, so showCategories has an adapter to fill.
        getPresenter().loadCategories();
    }

    private void animateAddButton(boolean z) {
        if (this.headerVisible == z) {
            return;
        }
        this.headerVisible = z;
        if (z) {
            // Showing eases the button back to its place with a stronger deceleration factor of 3.
            this.addWordButton.animate().translationY(0.0f).setDuration(300).setInterpolator(new DecelerateInterpolator(3.0f));
        } else {
            // Hiding slides the button down by 1.5 times its current height.
            this.addWordButton.animate().translationY(this.addWordButton.getHeight() * 1.5f).setDuration(300).setInterpolator(new DecelerateInterpolator());
        }
    }

    @Override // app.categories.CategoriesView
    public void updateCategory(Category category) {
        this.categoriesAdapter.updateWord(category);
    }

    @Override // app.categories.CategoriesView
    public void showCategories(List<Category> list) {
        // The group list comes from WordTextUtils.buildEmptyList for the same words, cast to the
        // raw List that setData takes.
        this.categoriesAdapter.setData(list, (List) WordTextUtils.buildEmptyList(getContext(), list));
    }

    @Override // ru.prideren.englishwords.main.MainActivityBase.BottomHeightListener
    public void onHeightChanged(int i) {
        // Pads the app bar by the height reported through BottomHeightListener.
        this.appBarLayout.setTopPadding(i);
    }

    @Override
    // app.ui.base.PresenterActivity, androidx.fragment.app.Fragment
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Shows the toast after the add-word screen (code 4) returns RESULT_OK, which is -1, or
        // after search (code 3) returns result 3.
        if ((i == 4 && i2 == -1) || (i == 3 && i2 == 3)) {
            this.toast.show(getString(StringIds.btn_add_word_success_message));
        }
    }

    private void addWord(View view) {
        this.analytics.logWordAddFabClickCategories();
        startActivityForResult(EditWordActivity.createAddIntent(requireContext(), null, null, true), 4);
    }

    private void openSearch() {
        startActivityForResult(SearchWordActivity.getStartIntent(getContext()), 3);
        // Replaces the default activity transition with the fade_in and hold animations.
        getActivity().overridePendingTransition(AnimRes.fade_in, AnimRes.hold);
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            Analytics analytics = this.analytics;
            // setUserVisibleHint can be called before onCreate has injected analytics, so it is
            // null-checked.
            if (analytics != null) {
                analytics.logCategoryListOpen();
            }
            if (getPresenter() != null) {
                getPresenter().refreshCategories();
            }
        }
    }
}
