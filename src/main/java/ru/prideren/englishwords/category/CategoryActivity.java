/*
 * Screen that lists the words of one category and lets the user add, edit, remove, copy, report
 * and change the learning state of words, either one at a time or through multi-selection. The
 * launching intent carries the category id, a custom flag and an optional word id to scroll to.
 * onStart asks the presenter to load the category, and the CategoryView callbacks (showCategory,
 * showWords, showWordOrderOptions and the completion methods) then fill the adapter and header.
 * Each change is recorded through setResultCode for the calling screen: code 2 with the id of the
 * one category that changed, or code 3 when the change is not tied to a single category. The
 * categories list received in showCategory feeds both copy dialogs, and the add-word button gets
 * its click handler only once showCategory has run.
 */
package ru.prideren.englishwords.category;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.catalog.Language;
import app.catalog.WordStatus;
import ru.prideren.data.entities.db.Category;
import app.prefs.AppSettings;
import ru.prideren.polishwords.R;
import app.settings.options.SortOrder;
import app.ui.CardItemDecoration;
import app.ui.DialogUtils;
import app.ui.EnumChoiceUtils;
import app.ui.ScrollDirectionListener;
import app.ui.SortingUtils;
import app.ui.SpeechPlayer;
import valterex.WordStatusResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.addcategory.EditCategoryActivity;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.importing.ImportMenuActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.settings.SingleChoiceDialogFragment;
import ru.prideren.englishwords.widget.ActionFAB;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.CoordinatorLayoutWithFastScroller;
import ru.prideren.englishwords.widget.EpicToast;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

public class CategoryActivity extends BaseMvpActivity<CategoryView, CategoryPresenter> implements CategoryView,
        WordsAdapter.Listener,
        SingleChoiceDialogFragment.SingleChoiceSelectListener {

    /**
     * Passed to DialogUtils.showDialogWithNegative after the confirm callback in
     * onRemoveWordsClicked; its body is empty, so choosing that button runs no code here.
     */
    private static void onDialogDismissed(DialogInterface dialog, int which) {
    }
    private CollapsingAppBarLayout appBarLayout;
    private CollapsingHeaderView headerView;
    private RecyclerView wordsRecyclerView;
    private ActionFAB addWordFab;
    private EpicToast toast;
    private CoordinatorLayoutWithFastScroller scrollLayout;

    private WordsAdapter adapter;
    private String categoryId;
    private boolean categoryIsCustom;
    /**
     * Zero means there is no word to scroll to: it is the default when the extra is absent, and
     * scrollToTopInternal sets it back to zero after one jump.
     */
    private long jumpToWordId;

    private Category currentCategory;
    /**
     * Stays null until showCategory runs; showCopyToDialogInternal, onWordClick and
     * onSelectionModeChanged all read it.
     */
    private List<Category> categories;
    /**
     * Stays -1 (no selection) until showWordOrderOptions fills wordOrderOptions and returns the
     * index of the current order.
     */
    private int wordOrderIndex = -1;
    private final List<EnumChoiceUtils.EnumChoice<SortOrder>> wordOrderOptions = new ArrayList<>();
    /**
     * Starts true to match the FAB's initial state, so the first real change passes the equality
     * check in setFabVisible.
     */
    private boolean fabVisible = true;

    /**
     * These three fields are package-private so that CategoryActivityMembersInjector can assign
     * them.
     */
    Analytics analytics;
    AppSettings wordRepository;
    SpeechPlayer audioPlayer;
    /**
     * Created lazily by setResultCode; resultCode starts as RESULT_CANCELED, so the caller gets a
     * cancel result if nothing changed.
     */
    private Intent resultIntent = null;
    private int resultCode = RESULT_CANCELED;

    /**
     * The early return skips the setShown call when the requested state matches the last one
     * applied, so repeated scroll or drag events do not retrigger it.
     */
    private void setFabVisible(boolean visible) {
        if (fabVisible == visible)
            return;
        fabVisible = visible;
        addWordFab.setShown(visible);
    }

    /**
     * The extra keys written here are the ones onCreate reads back; without "jump_to_word_id" the
     * jump id defaults to 0 and no scroll happens.
     */
    public static Intent createIntent(Context context, Category category) {
        return new Intent(context, CategoryActivity.class)
                .putExtra("category_id", category.getId())
                .putExtra("category_is_custom", category.isCustom());
    }

    /**
     * Same as createIntent, plus the id of a word that showWords will scroll to once the list
     * loads.
     */
    public static Intent createIntentToWord(Context context, Category category, long wordId) {
        return new Intent(context, CategoryActivity.class)
                .putExtra("category_id", category.getId())
                .putExtra("category_is_custom", category.isCustom())
                .putExtra("jump_to_word_id", wordId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so analytics, wordRepository and audioPlayer are
        // already set while the base class's onCreate runs.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        categoryId = getIntent().getStringExtra("category_id");
        categoryIsCustom = getIntent().getBooleanExtra("category_is_custom", false);
        jumpToWordId = getIntent().getLongExtra("jump_to_word_id", 0);
        getPresenter().setCategoryTitle(categoryId);
        appBarLayout = findViewById(R.id.category_app_bar);
        headerView = findViewById(R.id.category_header);
        wordsRecyclerView = findViewById(R.id.category_words);
        addWordFab = findViewById(R.id.category_add_word);
        toast = findViewById(R.id.category_toast);
        scrollLayout = findViewById(R.id.coordinator_with_fast_scroller);

        // The FAB's bottom margin is 16dp converted to pixels plus the bottom inset, so it sits
        // above the navigation bar. The app bar's top padding takes the top inset.
        applyInsets((top, bottom) -> {
            ((ViewGroup.MarginLayoutParams) addWordFab.getLayoutParams()).bottomMargin = SortingUtils.dpToPx(16) + bottom;
            appBarLayout.setTopPadding(top);
            // Posted so that the padding applied above is laid out before getVisibleHeight is
            // read; the fast-scroll area then starts 8dp below the visible app bar.
            appBarLayout.post(() -> {
                scrollLayout.setScrollTopPadding(appBarLayout.getVisibleHeight() + SortingUtils.dpToPx(8));
            });
        });

        // Read once here; the copy button's dialog keeps using this value for the life of the
        // activity.
        Language language = wordRepository.getNativeLanguage();

        headerView.addRightButton("copy", R.drawable.ic_copy, v -> showCopyToDialogInternal(language, v));
        headerView.addRightButton("delete", R.drawable.ic_delete, v -> onRemoveWordsClicked(v));
        headerView.setBackButtonClickListener(v -> onBackClicked(v));

        // This activity is also the adapter's Listener, so word clicks, speech and selection
        // changes come back to onWordClick, onWordSpeak and onSelectionModeChanged.
        adapter = new WordsAdapter(this, wordRepository, this);
        
        wordsRecyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        wordsRecyclerView.setLayoutManager(manager);

        scrollLayout.attachRecyclerView(wordsRecyclerView);
        // Starting a fast-scroll drag collapses the app bar with animation and hides the FAB.
        // Ending the drag shows the FAB again unless selection mode is active.
        scrollLayout.setListener(new CoordinatorLayoutWithFastScroller.FastScrollListener() {
            @Override
            public void onDragEnd() {
                setFabVisible(!adapter.isSelectionMode());
            }

            @Override
            public void onDragStart() {
                appBarLayout.setExpanded(false, true);
                setFabVisible(false);
            }
        });

        wordsRecyclerView.addItemDecoration(new LineDividerItemDecoration(this));
        wordsRecyclerView.addItemDecoration(new CardItemDecoration());
        // Scroll direction drives FAB visibility through onScrollStateChanged.
        wordsRecyclerView.addOnScrollListener(new ScrollDirectionListener(this::onScrollStateChanged));
        appBarLayout.setShadowView(findViewById(R.id.category_shadow_view));
    }

    /**
     * A show request is always applied. A hide request is ignored while selection mode is active.
     */
    private void onScrollStateChanged(boolean show) {
        if (show) {
            setFabVisible(true);
        } else if (!adapter.isSelectionMode()) {
            setFabVisible(false);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * After confirmation, the ids and adapter positions of the selected words go together to
     * presenter.refreshWords; showSelectedPositions later removes those positions from the
     * adapter.
     */
    private void onRemoveWordsClicked(View view) {
        DialogUtils.showDialogWithNegative(null, getString(R.string.words_remove_confirmation),
                getString(android.R.string.ok), getString(android.R.string.cancel), (dialog, which) -> {
                    presenter.refreshWords(adapter.getSelectedIds(), adapter.getSelectedPositions());
                }, CategoryActivity::onDialogDismissed, this);
    }

    /**
     * Needs categories to be set. The copy button that opens this dialog is shown only in
     * selection mode when categories is non-empty (onSelectionModeChanged).
     */
    private void showCopyToDialogInternal(Language language, View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CategoryActivity.this, R.style.RegularDialog);
        dialog.setTitle(R.string.word_dialog_action_copy_to_my_words);

        CharSequence[] options = new CharSequence[categories.size()];

        for (int i = 0; i < categories.size(); i++) {
            options[i] = language.getText(categories.get(i));
        }

        // The chosen item index i maps straight to categories.get(i), because options was filled
        // in the same order.
        dialog.setItems(options, (dialogInterface, i) -> {
            presenter.addWords(adapter.getSelectedIds(), categories.get(i).getId());
        });

        dialog.show();
    }

    /**
     * Request codes: 1 is add word, 2 is edit word, 3 is import and 4 is edit category. The
     * resultCode parameter hides the field of the same name. For codes 1 and 2, both RESULT_OK and
     * the custom code 1 count as a change; for 3 and 4, only RESULT_OK does. Every accepted case
     * marks this category as changed through setResultCode(2, categoryId).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            toast.show(getString(R.string.btn_add_word_success_message));
        }

        if ((requestCode == 1 || requestCode == 2)
                && (resultCode == RESULT_OK || resultCode == 1)) {
            setResultCode(2, categoryId);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            setResultCode(2, categoryId);
        }else if (requestCode == 4 && resultCode == RESULT_OK) {
            setResultCode(2, categoryId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second back, with nothing selected, closes the
        // screen.
        if (adapter.isSelectionMode()) {
            adapter.clearSelection();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from add, edit or import screens, so the
        // category and its words reload after those changes; the open event is logged each time as
        // well.
        presenter.loadCategory();
        analytics.logCategoryOpen(categoryIsCustom);
    }
    @Override
    public void onPause() {
        // Stops any speech started by onWordSpeak so that it does not continue after the screen
        // leaves the foreground.
        audioPlayer.stopAll();
        super.onPause();
    }

    @Override
    public void onError(Throwable t) {

    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up button goes through onBackPressed, so in selection mode it clears the selection
        // instead of closing the screen.
        onBackPressed();
        return true;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    /**
     * Stores the loaded category and the category list, then sets the header title in the native
     * language.
     */
    @Override
    public void showCategory(Category category, List<Category> categories) {
        currentCategory = category;
        this.categories = categories;
        headerView.setTitle(wordRepository.getNativeLanguage().getText(category));
        // Posted so the app bar state and scroll padding are computed after the new title has been
        // laid out.
        headerView.post(() -> {
            expandOrCollapseAppBar();
        });
        // Set here rather than in onCreate, so the FAB does nothing until a category has loaded.
        // Request code 1 routes the result to the add-word branch of onActivityResult.
        addWordFab.setOnClickListener(v -> {
            analytics.logWordAddFabClickCategory();
            startActivityForResult(EditWordActivity.createAddIntent(getApplicationContext(), null, categoryId, false), 1);
        });
    }

    /**
     * Combines successive changes into one result for the caller, and code 3 cannot be undone.
     * Example: calls with (2, "a") and then (2, "a") leave code 2 with extra "a". A call with (2,
     * "a") followed by (2, "b") turns into code 3 with no extra. Once code 3 is set, every later
     * call returns at once.
     */
    private void setResultCode(int resultCode, @Nullable String categoryIdChanged) {

        if (this.resultCode == 3) {
            return;
        }
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        // A direct request for code 3 drops any recorded category id, since the change no longer
        // belongs to one category.
        if (resultCode == 3) {
            this.resultCode = 3;
            setResult(3, resultIntent);
            resultIntent.removeExtra("category_id");
            return;
        }
        String prevCategoryUpdated = resultIntent.hasExtra("category_id") ? resultIntent.getStringExtra("category_id") : null;
        // A null categoryIdChanged counts as different from a recorded id, so (2, "a") followed by
        // (2, null) also gives code 3. A first call with null stores a null extra, which reads
        // back as null and does not escalate later calls.
        if (prevCategoryUpdated != null && !prevCategoryUpdated.equals(categoryIdChanged)) {
            // words changed in more than one category
            this.resultCode = 3;
            setResult(3, resultIntent);
            resultIntent.removeExtra("category_id");
        } else {
            this.resultCode = resultCode;
            setResult(resultCode, resultIntent);
            resultIntent.putExtra("category_id", categoryIdChanged);
        }
    }

    private boolean hasCurrentCategory() {
        return currentCategory != null;
    }

    @Override
    public void showWords(List<Word> words, SortOrder order) {
        // The frequency flag is derived from the category id alone, and the adapter gets the
        // custom flag too. The jump runs only when the list is non-empty and a word id is pending.
        adapter.setCategoryWords(words, order, Category.isFrequencyOrder(categoryId), categoryIsCustom);
        if (!words.isEmpty() && jumpToWordId != 0) {
            final int index = adapter.indexOfWordId(jumpToWordId);
            wordsRecyclerView.scrollToPosition(index);
            // Posted so the app bar collapses and the row refreshes after the scroll has been
            // applied.
            wordsRecyclerView.post(() -> {
                scrollToTopInternal(index);
            });
        }
    }

    /**
     * Collapses the app bar without animation and redraws the target row. Clearing jumpToWordId
     * stops later reloads from onStart from jumping again.
     */
    private void scrollToTopInternal(int index) {
        appBarLayout.setExpanded(false, false);
        adapter.refreshItem(index);
        jumpToWordId = 0;
    }

    /**
     * Builds the per-word action dialog. Words with any status other than NEW get a reset action;
     * NEW words get mark-known and learn actions instead. Copy, edit and remove are always
     * offered, and the mistake report only for non-custom categories.
     */
    @Override
    public void onWordClick(Word word, int index) {
        if (!hasCurrentCategory()) {
            // category is not loaded yet
            return;
        }
        ActionsDialogBuilder builder = new ActionsDialogBuilder(CategoryActivity.this);
        if (word.getStatusEnum() != WordStatus.NEW) {
            builder.addResetStatusAction(() -> moveWordInternal(word, index));
        } else {
            builder.addMarkKnownAction(() -> copyWordInternal(word, index));
            builder.addLearnAction(() -> selectWordInternal(word, index));
        }

        // Uses categories, which the hasCurrentCategory guard above ensures has been set.
        builder.addCopyAction(categories, wordRepository.getNativeLanguage(),
                targetCategoryId -> copyWordToCategory(word, targetCategoryId));
        if (!categoryIsCustom) {
            builder.addReportMistakeAction(() -> reportWordMistake(word));
        }
        builder.addEditAction(() -> editWordInternal(word))
                .addRemoveAction(() -> removeWordInternal(word, index))
                .show(wordRepository.getNativeLanguage());
    }

    /**
     * Wraps the single word id in a list so it uses the same presenter.addWords call as the
     * multi-select copy.
     */
    private void copyWordToCategory(Word word, String targetCategoryId) {
        analytics.logCopyToMyWords(WordStatusResources.getStatusKey(word));
        presenter.addWords(Collections.singletonList(word.getId()), targetCategoryId);
    }

    private void reportWordMistake(Word word) {
        startActivity(ReportWordMistakeActivity.createIntent(this, word.getWord(),
                wordRepository.getNativeLanguage().getWord(word)));
        analytics.logReportMistake(WordStatusResources.getStatusKey(word));
    }

    /**
     * The id and position go to presenter.refreshWords as single-element lists, matching the
     * multi-select removal. Removal is logged only when the user confirms.
     */
    private void removeWordInternal(Word word, int index) {
        DialogUtils.showDialogWithNegative(null, getString(R.string.word_dialog_action_remove_confirmation),
                getString(R.string.btn_yes), getString(R.string.common_cancel),
                (dialog, which) -> {
                    presenter.refreshWords(Collections.singletonList(word.getId()), Collections.singletonList(index));
                    analytics.logWordRemove(WordStatusResources.getStatusKey(word));
                }, null, this);
    }

    /**
     * Request code 2 makes onActivityResult mark this category as changed when editing finishes
     * with RESULT_OK or result code 1.
     */
    private void editWordInternal(Word word) {
        analytics.logWordEditOpen(WordStatusResources.getStatusKey(word));
        startActivityForResult(EditWordActivity.createEditIntent(this, word), 2);
    }

    /**
     * Offered only for NEW words: it logs mark-known and passes the word and its row index to
     * presenter.insertWord.
     */
    private void copyWordInternal(Word word, int index) {
        analytics.logMarkKnown();
        presenter.insertWord(word, index);
    }

    /**
     * Reset action for words that are not NEW: it logs the word's status key and calls
     * toggleWordKnown with false.
     */
    private void moveWordInternal(Word word, int index) {
        analytics.logResetProgressWord(WordStatusResources.getStatusKey(word));
        presenter.toggleWordKnown(word, false, index);
    }

    /**
     * Learn action for NEW words: it calls toggleWordKnown with true, which updateWordState
     * handles without setting a result.
     */
    private void selectWordInternal(Word word, int index) {
        presenter.toggleWordKnown(word, true, index);
    }

    @Override
    public void updateWordState(Word word, boolean known, int index) {
        // Only a reset is reported as a broad change; starting to learn just redraws the row.
        if (!known) {
            ToastHelper.showShortResToast(R.string.word_dialog_notification_reset, this);
            setResultCode(3, null);
        }
        adapter.replaceWord(word, index);
        appBarLayout.setExpanded(false, true);
    }

    /**
     * Any word replaced here marks the result as code 3 before the row at index is swapped.
     */
    @Override
    public void showWordAt(Word word, int index) {
        setResultCode(3, null);
        adapter.replaceWord(word, index);
        appBarLayout.setExpanded(false, true);
    }

    /**
     * Clearing the category affects only this category, so it records code 2 with categoryId.
     */
    @Override
    public void showLoadComplete() {
        ToastHelper.showShortResToast(R.string.custom_category_clear_finished, this);
        setResultCode(2, categoryId);
    }

    /**
     * A progress reset is recorded as code 3, the broad change.
     */
    @Override
    public void showProgressResetFinished() {
        ToastHelper.showShortResToast(R.string.custom_category_reset_progress_finished, this);
        setResultCode(3, null);
    }

    /**
     * Leaves selection mode if it is active. The toast text is singular when exactly one id was
     * copied. The title argument is recorded as the changed category id, so if a different id was
     * recorded earlier, setResultCode escalates to code 3.
     */
    @Override
    public void showWordsWithTitle(Collection<Long> wordIds, String title) {
        if (adapter.isSelectionMode()) {
            adapter.clearSelection();
        }
        ToastHelper.showShortResToast(wordIds.size() == 1
                ? R.string.word_dialog_notification_copied
                : R.string.words_copied, this);
        setResultCode(2, title);
    }

    /**
     * Removes the adapter rows at the given positions and records code 3.
     */
    @Override
    public void showSelectedPositions(List<Integer> selectedPosition) {
        adapter.removeWords(selectedPosition);
        setResultCode(3, null);
    }

    /**
     * Sets the header's child state to match whether the app bar is currently expanded, without
     * animation, then updates the scroll padding after layout.
     */
    private void expandOrCollapseAppBar() {
        appBarLayout.setChildState(headerView, appBarLayout.isExpanded() ?
                CollapsingAppBarLayout.RequestedChildState.EXPANDED : CollapsingAppBarLayout.RequestedChildState.COLLAPSED, false);

        appBarLayout.post(() -> {
            updateScrollPaddingInternal();
        });
    }

    /**
     * Same formula as the insets handler in onCreate: visible app bar height plus 8dp converted to
     * pixels.
     */
    private void updateScrollPaddingInternal() {
        scrollLayout.setScrollTopPadding(appBarLayout.getVisibleHeight() + SortingUtils.dpToPx(8));
    }

    @Override
    public void onWordSpeak(Word word) {
        audioPlayer.speakText(word.getWord(), word.getId(), true, true);
    }

    /**
     * The copy button also needs a non-empty categories list, which must already be set when
     * selection mode changes. The header buttons and the FAB are updated even when there is no
     * support action bar; only the icon change is skipped.
     */
    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        headerView.setRightButtonVisibleByTag("copy", selectionMode && !categories.isEmpty());
        headerView.setRightButtonVisibleByTag("delete", selectionMode);

        setFabVisible(!selectionMode);

        if (getSupportActionBar() == null)
            return;

        if (selectionMode) {
            Drawable backDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close);
            DrawableCompat.setTint(backDrawable, ContextCompat.getColor(this, R.color.textPrimary));
            getSupportActionBar().setHomeAsUpIndicator(backDrawable);
        } else {
            // Passing null restores the default up indicator when selection mode ends.
            getSupportActionBar().setHomeAsUpIndicator(null);
        }
    }

    /**
     * The "word_order" tag given here is the one onSingleChoiceSelected checks. wordOrderIndex
     * stays -1 until showWordOrderOptions has run.
     */
    @Override
    public void onHeaderAction() {
        EnumChoiceUtils.showOptionDialog(this, wordOrderOptions, wordOrderIndex, "word_order");
    }

    /**
     * Each action string is matched exactly; an unknown string does nothing. Edit is skipped while
     * no category is loaded. Edit uses request code 4 and import uses 3, and both mark this
     * category as changed on RESULT_OK. Clear, remove and reset progress each ask for confirmation
     * first.
     */
    @Override
    public void onMenuAction(String action) {
        if ("edit".equals(action)) {
            if (currentCategory != null) {
                startActivityForResult(EditCategoryActivity.createEditIntent(this, currentCategory, wordRepository.getNativeLanguage()), 4);
            }
        } else if ("clear".equals(action)) {
            DialogUtils.showDialogWithNegative(getString(R.string.custom_category_clear_title),
                    getString(R.string.custom_category_clear_question),
                    getString(android.R.string.ok), getString(android.R.string.cancel), this::onClearConfirmedInternal, null, this);
        } else if ("remove".equals(action)) {
            DialogUtils.showDialogWithNegative(getString(R.string.custom_category_delete_title),
                    getString(R.string.custom_category_delete_question),
                    getString(android.R.string.ok), getString(android.R.string.cancel), this::onDeleteCategoryConfirmed, null, this);
        } else if ("import".equals(action)) {
            startActivityForResult(ImportMenuActivity.createIntent(CategoryActivity.this, categoryId), 3);
        } else if ("reset_progress".equals(action)) {
            DialogUtils.showDialogWithNegative(getString(R.string.custom_category_reset_progress_title),
                    getString(R.string.custom_category_reset_progress_question),
                    getString(android.R.string.ok), getString(android.R.string.cancel), this::onResetProgressConfirmedInternal, null, this);
        }
    }

    /**
     * Calls presenter.loadCategories and logs the removal; the screen closes only when
     * onCategoryDeleted is called.
     */
    private void onDeleteCategoryConfirmed(DialogInterface dialog, int which) {
        presenter.loadCategories();
        analytics.logCategoryRemove(categoryIsCustom);
    }

    /**
     * Calls presenter.removeAllWords; the completion toast and result come later from
     * showLoadComplete.
     */
    private void onClearConfirmedInternal(DialogInterface dialog, int which) {
        presenter.removeAllWords();
        analytics.logCategoryClear(categoryIsCustom);
    }

    /**
     * Calls presenter.saveWordOrder and logs the progress reset.
     */
    private void onResetProgressConfirmedInternal(DialogInterface dialog, int which) {
        presenter.saveWordOrder();
        analytics.logCategoryResetProgress(categoryIsCustom);
    }

    /**
     * Records code 3 before finish so the caller receives the broad-change result.
     */
    @Override
    public void onCategoryDeleted(Category category) {
        setResultCode(3, null);
        ToastHelper.showShortResToast(R.string.custom_category_delete_finished, this);
        finish();
    }

    /**
     * Frequency-ordered categories get their own options array. The returned index of currentOrder
     * becomes the preselected item in the order dialog.
     */
    @Override
    public void showWordOrderOptions(SortOrder currentOrder) {
        wordOrderIndex = EnumChoiceUtils.populateFromResources(this, wordOrderOptions, currentOrder,
                Category.isFrequencyOrder(categoryId) ? R.array.category_word_order_options_frequency
                        : R.array.category_word_order_options_default);
    }

    /**
     * position indexes wordOrderOptions in the same order in which showWordOrderOptions filled it.
     */
    @Override
    public void onSingleChoiceSelected(SingleChoiceDialogFragment fragment, int position) {
        if ("word_order".equals(fragment.getTag())) {
            getPresenter().changeWordOrder(wordOrderOptions.get(position).getValue());
        }
    }
}
