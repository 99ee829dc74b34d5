/*
 * Screen for creating a new category or editing an existing one. The Mode extra chooses the title,
 * the button label, and whether the name and icon start filled in. Saving checks the name and
 * icon, then calls the presenter, which answers through onCategorySaved (RESULT_OK and finish) or
 * onError. Analytics events are logged only in ADD mode: open on start, save on a valid save, and
 * cancel on back.
 */
package ru.prideren.englishwords.addcategory;

import static app.ui.SortingUtils.dpToPx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.catalog.Language;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import ru.prideren.data.entities.db.Category;

import app.analytics.Analytics;

import ru.prideren.data.Exceptions.CategoryExistsException;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.ActionFAB;
import ru.prideren.englishwords.widget.EpicTextField;
import ru.prideren.englishwords.widget.ToastHelper;

public class EditCategoryActivity extends BaseMvpActivity<CategoryView, AddCategoryPresenter>
    implements CategoryView {

  /**
   * Intent extra keys shared by the two intent builders and onCreate; the id, name and icon are
   * written only for edit.
   */
  private static final String EXTRA_TYPE = "type";
  private static final String EXTRA_CATEGORY_ID = "category_id";
  private static final String EXTRA_CATEGORY_NAME = "category_name";
  private static final String EXTRA_CATEGORY_ICON = "category_icon";

  /**
   * Filled in by EditCategoryActivityMembersInjector through getAppComponent().inject, and read in
   * onStart, onBackPressed and onSaveClicked.
   */
  Analytics analytics;
  private Mode mode;
  private IconAdapter iconAdapter;

  public static Intent createAddIntent(Context context) {
    return new Intent(context, EditCategoryActivity.class)
        .putExtra(EXTRA_TYPE, Mode.ADD);
  }

  /**
   * The stored name is the category's text in the given language, so the edit field starts with
   * that language's text.
   */
  public static Intent createEditIntent(Context context, Category category,
      Language language) {
    return new Intent(context, EditCategoryActivity.class)
        .putExtra(EXTRA_CATEGORY_ID, category.getId())
        .putExtra(EXTRA_CATEGORY_NAME, language.getText(category))
        .putExtra(EXTRA_CATEGORY_ICON, category.getIcon())
        .putExtra(EXTRA_TYPE, Mode.EDIT);
  }

  /**
   * The value passed as left becomes the toolbar's top padding. The FAB's bottom margin becomes
   * right plus 16dp, and the scroll view's bottom padding is that margin plus 50dp. For example,
   * with right at 24px, dpToPx(16) at 48 and dpToPx(50) at 150, the margin is 72 and the padding
   * 222.
   */
  private static void updateInsets(AppBarLayout toolbar, ActionFAB fab,
      NestedScrollView scrollView, int left, int right) {
    toolbar.setPadding(0, left, 0, 0);
    // The FAB sits above the bottom inset; the scroll content leaves room below for the FAB
    scrollView.setPadding(0, 0, 0,
        (((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin = right + dpToPx(16))
            + dpToPx(50));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes first so analytics is set before onStart or a save uses it.
    getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_edit_category);
    setSupportActionBar(findViewById(ViewIds.common_toolbar));
    AppBarLayout toolbar = findViewById(ViewIds.edit_category_app_bar);
    NestedScrollView scrollView = findViewById(ViewIds.edit_category_scroll);
    ActionFAB fab = findViewById(ViewIds.add_category_btn_add);
    applyInsets((left, right) -> updateInsets(toolbar, fab, scrollView, left, right));
    EditText editText = ((EpicTextField) findViewById(ViewIds.add_category_edit_title)).getTextField();
    // Only edit mode preselects an icon; in add mode the adapter starts with no selection, so
    // every icon is drawn opaque.
    String selectedIcon = null;
    mode = (Mode) getIntent().getSerializableExtra(EXTRA_TYPE);
    if (mode == Mode.EDIT) {
      selectedIcon = getIntent().getStringExtra(EXTRA_CATEGORY_ICON);
    }
    iconAdapter = new IconAdapter(selectedIcon);
    RecyclerView recyclerView = findViewById(ViewIds.add_category_icon);
    // Four icons per row. Nested scrolling is off so the grid moves with the enclosing
    // NestedScrollView instead of scrolling on its own.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(iconAdapter);
    if (mode == Mode.ADD) {
      //noinspection ConstantConditions
      getSupportActionBar().setTitle(getResources().getString(StringIds.add_category_activity_title));
      fab.setTitle(StringIds.btn_add);
      editText.requestFocus();
    } else {
      //noinspection ConstantConditions
      getSupportActionBar().setTitle(getResources().getString(StringIds.edit_category_activity_title));
      fab.setTitle(StringIds.common_save);
      editText.setText(getIntent().getStringExtra(EXTRA_CATEGORY_NAME));
    }
    fab.setOnClickListener(v -> onSaveClicked(editText, v));
  }

  /**
   * The title is trimmed, so a name of only spaces counts as empty. An icon deselected by tapping
   * it again also blocks saving.
   */
  private void onSaveClicked(EditText editText, View v) {
    String title = editText.getText().toString().trim();
    String icon = iconAdapter.getSelectedIcon();
    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(icon)) {
      ToastHelper.showShortResToast(StringIds.edit_category_incorrect_data_message, this);
      return;
    }

    if (mode == Mode.ADD) {
      analytics.logCategoryAddSave();
      getPresenter().addCategory(title, icon);
    } else {
      // The id is read from the intent at save time, so edit mode depends on createEditIntent
      // having put it there.
      String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
      getPresenter().editCategory(categoryId, title, icon);
    }
  }

  @Override
  public void onCategorySaved() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void onError(Throwable e) {
    if (e instanceof CategoryExistsException) {
      ToastHelper.showShortResToast(StringIds.edit_category_title_exists_message, this);
    }
  }

  @Override
  protected boolean hasUpNavigation() {
    return true;
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (mode == Mode.ADD) {
      analytics.logCategoryAddOpen();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (mode == Mode.ADD) {
      analytics.logCategoryAddCancel();
    }
  }

  /**
   * Sent through the intent as a Serializable extra and read back with getSerializableExtra.
   */
  private enum Mode {
    ADD, EDIT
  }
}
