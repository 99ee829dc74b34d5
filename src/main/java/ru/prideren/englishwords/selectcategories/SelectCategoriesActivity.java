/*
 * Shows every category in a list so the user can pick which ones to study, and hands the picks to
 * the presenter when the done button is pressed. The presenter loads categories with their counts
 * and calls back into showCategories. After a successful save it calls close, which finishes the
 * screen. Tapping a category's info opens a word sheet for that category. Window insets are turned
 * into padding and margins so the app bar, list and floating done button clear the system bars.
 */
package ru.prideren.englishwords.selectcategories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.categories.CategoriesAdapter;

import categoryselection.AppBarInsetsHandler;
import categoryselection.DoneButtonListener;
import categoryselection.SelectCategoriesView;

import ru.prideren.data.entities.db.Category;

import app.prefs.AppSettings;

import app.config.AppConfig;
import ru.prideren.polishwords.R;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;
import ru.prideren.englishwords.widget.WordSheetDialogFragment;

import app.ui.CardItemDecoration;
import app.ui.SortingUtils;
import app.ui.WordTextUtils;

public class SelectCategoriesActivity extends BaseMvpActivity<SelectCategoriesView, SelectCategoriesPresenter>
        implements SelectCategoriesView {

    /**
     * Filled in by the members injector during onCreate and read once, to pass the native language
     * to the adapter.
     */
    AppSettings categoryRepository;

    private CategoriesAdapter categoriesAdapter;

    /**
     * Plain explicit intent with no extras; the screen needs no arguments because it loads
     * everything through its presenter.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SelectCategoriesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the adapter is built, because the
        // adapter constructor reads categoryRepository and would get null without it.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_categories);

        setSupportActionBar((Toolbar) findViewById(R.id.common_toolbar));
        setTitle(R.string.categories_selection);

        RecyclerView recyclerView = findViewById(R.id.select_categories_recycler);
        // Only showCategoryInfo reacts; it opens a word sheet keyed by the group's name and id.
        // The other three callbacks do nothing here.
        categoriesAdapter = new CategoriesAdapter(new CategoriesAdapter.CategoryListener() {
            @Override
            public void showCategoryInfo(CategoriesAdapter.CategoryGroup info) {
                WordSheetDialogFragment dialogFragment = WordSheetDialogFragment.newInstance(info.name, info.id);
                dialogFragment.show(getSupportFragmentManager(), null);
            }

            @Override
            public void onAddCategory() {
            }

            @Override
            public void setWordSelected(Category category, boolean selected) {
            }

            @Override
            public void onWordOpened(Category category) {
            }
        }, categoryRepository.getNativeLanguage(), false, true, true);
        recyclerView.setAdapter(categoriesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(this));
        recyclerView.addItemDecoration(new CardItemDecoration());

        View doneButton = findViewById(R.id.done_button);
        View appBar = findViewById(R.id.select_categories_app_bar);
        applyInsets(new AppBarInsetsHandler(appBar, doneButton, recyclerView));

        // On the APP_GALLERY store the done button is hidden and gets no listener, so this screen
        // has no way to save a selection there.
        if (AppConfig.getStore() == AppConfig.APP_GALLERY) {
            doneButton.setVisibility(View.GONE);
        } else {
            doneButton.setOnClickListener(new DoneButtonListener(this));
        }

        // Loading starts last, so showCategories always finds the adapter already created.
        getPresenter().loadCategories();
    }

    /**
     * Static bridge that lets an outside listener reach the private saveSelection.
     */
    public static void handleDoneClick(SelectCategoriesActivity activity, View doneButton) {
        activity.saveSelection(doneButton);
    }

    public static void applyWindowInsets(View appBar, View doneButton, RecyclerView recyclerView, int statusBar, int navBar) {
        applyInsetPadding(appBar, doneButton, recyclerView, statusBar, navBar);
    }

    /**
     * Example with navBar 48 px at 2x density: bottomMargin = 48 + 32 = 80, list bottom padding =
     * 80 + 128 = 208, so the last row can scroll clear of the button.
     */
    private static void applyInsetPadding(View appBar, View doneButton, RecyclerView recyclerView, int statusBar, int navBar) {
        // Left, right and bottom padding of the app bar are reset to zero; only the top takes the
        // status bar height.
        appBar.setPadding(0, statusBar, 0, 0);
        // Bottom margin lifts the done button above the navigation bar inset
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) doneButton.getLayoutParams();
        params.bottomMargin = navBar + SortingUtils.dpToPx(16.0F);

        int bottomPadding = params.bottomMargin + SortingUtils.dpToPx(64.0F);

        // The list's left, top and right padding are kept, and only the bottom is replaced.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomPadding);
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    private void saveSelection(View view) {
        // The adapter's selected entries are passed as the string ids the repository stores.
        getPresenter().saveCategories(categoriesAdapter.getSelectedWords());
    }

    @Override
    public void showCategories(List<Category> categories) {
        // The raw List cast lets the helper's result match the parameter type that setData
        // declares.
        categoriesAdapter.setData(categories, (List) WordTextUtils.buildEmptyList(this, categories));
    }

    @Override
    public void close() {
        finish(); // calledFrom presenter
    }
}
