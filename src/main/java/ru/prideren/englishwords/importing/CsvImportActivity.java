/*
 * Screen that drives a presenter through the import of words from a file: onCreate injects, builds
 * the views and asks the presenter to load the file named by the "file_uri" extra, and the
 * presenter answers through the CsvImportView callbacks. The buttons open in order: preview once
 * showColumns has the columns and categories, add once showWords has at least one word, and each
 * preview click disables add again until the new words arrive. Clicks, dialog answers, insets and
 * layout changes reach the private handlers through static bridge methods used by separate
 * listener classes.
 */
package ru.prideren.englishwords.importing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.Map;

import app.analytics.Analytics;
import app.importing.ui.CsvImportCancelListener;
import app.importing.ui.CsvImportClickListener;
import app.importing.ui.CsvImportDialogListener;
import app.importing.ui.CsvImportScrollListener;
import app.importing.ui.CsvImportView;
import app.importing.ui.CsvLayoutChangeListener;
import app.importing.ui.CsvWordsAdapter;
import app.importing.ui.WordFieldSpinners;
import app.prefs.AppSettings;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.DialogUtils;
import app.ui.ProgressDialogHelper;
import app.ui.SortingUtils;
import category.CategorySpinnerAdapter;

import ru.prideren.data.entities.db.Category;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import study.WordWithTranslations;

/**
 * Imports words from a picked text file: the user maps the file's columns to word, translation and
 * transcription, previews the words (new ones and stored duplicates apart), then adds them to a
 * category. Returns RESULT_OK after a successful import.
 */
public class CsvImportActivity extends BaseMvpActivity<CsvImportView, ImportPresenter>
    implements CsvImportView {

    /**
     * Filled by injection before super.onCreate; onCreate and showColumns read the native language
     * from it to build the list and spinner adapters.
     */
    AppSettings preferences;
    /**
     * Injected with the other fields; used only when an import succeeds, to log the word count and
     * whether the target category is custom.
     */
    Analytics analytics;

    private final WordFieldSpinners fieldSpinners = new WordFieldSpinners();
    private CsvWordsAdapter wordsAdapter;
    private ProgressDialogHelper progressIndicator;
    private Toolbar toolbar;
    private Spinner categorySpinner;
    private RecyclerView wordsList;
    private Button previewButton;
    private Button addButton;
    /**
     * Last bottom inset from applyInsets; updateListPadding adds it to every later padding change,
     * including those from onLayoutChange.
     */
    private int bottomInset;

    /**
     * With categoryChangeable unset the words go to the given category; otherwise the user may pick
     * another of their categories.
     */
    public static Intent createIntent(Context context, Uri fileUri, String categoryId, boolean categoryChangeable) {
        Intent intent = new Intent(context, CsvImportActivity.class);
        // These extra keys are the same strings read back in onCreate and showColumns, so they
        // must change together.
        intent.putExtra("file_uri", fileUri);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_changeable", categoryChangeable);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the presenter provider is set when the base
        // class creates the presenter.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_csv_import);
        AppBarLayout appBarLayout = findViewById(ViewIds.csv_import_app_bar);
        toolbar = findViewById(ViewIds.common_toolbar);
        toolbar.setTitle(StringIds.import_option_csv);
        setSupportActionBar(toolbar);

        fieldSpinners.bindViews(findViewById(ViewIds.root_layout));
        categorySpinner = findViewById(ViewIds.import_category_spinner);
        previewButton = findViewById(ViewIds.import_words_btn);
        addButton = findViewById(ViewIds.import_words_add_btn);
        wordsList = findViewById(ViewIds.import_words_list);
        wordsList.setLayoutManager(new LinearLayoutManager(this));
        wordsAdapter = new CsvWordsAdapter(preferences.getNativeLanguage());
        wordsList.setAdapter(wordsAdapter);
        progressIndicator = new ProgressDialogHelper(this);

        // Both buttons start disabled: preview has no columns to map until showColumns runs, and
        // add has no words until showWords reports some.
        previewButton.setEnabled(false);
        addButton.setEnabled(false);
        previewButton.setOnClickListener(new CsvImportClickListener(this));
        addButton.setOnClickListener(new CsvImportClickListener(this));
        addButton.addOnLayoutChangeListener(new CsvLayoutChangeListener(this));
        applyInsets(new CsvImportScrollListener(this, appBarLayout, wordsList));

        // The answer comes back through showColumns, or through showError, which closes the screen
        // when the file yields no rows.
        getPresenter().loadFile(getIntent().getParcelableExtra("file_uri"));
    }

    @Override
    public void setLoading(boolean loading) {
        progressIndicator.setShowing(loading);
    }

    @Override
    public void showColumns(Map<String, String> columns, List<Category> categories) {
        fieldSpinners.setupSpinners(columns);
        // Example: with categories [A, B, C] and category_id equal to B's id, the loop below
        // selects index 1; an id that matches none, or no id at all, leaves the spinner's default
        // selection.
        String categoryId = getIntent().getStringExtra("category_id");
        boolean changeable = getIntent().getBooleanExtra("category_changeable", false);
        categorySpinner.setAdapter(new CategorySpinnerAdapter(categories, preferences.getNativeLanguage(),
            getString(StringIds.import_words_btn), changeable));
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(categoryId)) {
                categorySpinner.setSelection(i);
                break;
            }
        }
        previewButton.setEnabled(true);
    }

    @Override
    public void showWords(List<Word> newWords, List<WordWithTranslations> existingWords, String fileName) {
        wordsAdapter.setWords(newWords, existingWords);
        // The count covers both lists, so a file whose words are all stored still enables add: 0
        // new and 4 existing give count 4 for both quantity strings and an enabled button.
        int count = newWords.size() + existingWords.size();
        // The presenter passes null when the file has no display name; the title then falls back
        // to the quantity string with the word count.
        toolbar.setTitle(fileName != null ? fileName
            : getResources().getQuantityString(StringIds.import_words_title, count, count));
        addButton.setText(getResources().getQuantityString(StringIds.btn_import_n_words, count, count));
        addButton.setEnabled(count > 0);
    }

    @Override
    public void showError(String message, boolean finish) {
        // A null message, as the presenter sends for an empty file or an empty preview, picks the
        // no-words text; otherwise the message is formatted into the error text.
        String text = message != null ? getString(StringIds.import_words_error_message_error, message)
            : getString(StringIds.import_words_error_message_no_words);
        if (finish) {
            DialogUtils.showMessageDialog(getString(StringIds.import_words_error_title), text,
                getString(android.R.string.ok), new CsvImportDialogListener(this), this);
        } else {
            // The screen stays open for another mapping; the cancel button gives up the import.
            DialogUtils.showDialogWithNegative(getString(StringIds.import_words_error_title), text,
                getString(android.R.string.ok), getString(StringIds.common_cancel), null,
                new CsvImportCancelListener(this), this);
        }
    }

    @Override
    public void showImportResult(Category category, int count) {
        // The null check keeps the custom flag false when the presenter reports no category.
        analytics.logCategoryImportCsv(count, category != null && category.isCustom());
        // Set before the dialog, so the caller gets RESULT_OK however the screen then closes.
        setResult(RESULT_OK);
        // Emptying the list and disabling add block a second import of the same words while the
        // success dialog is up.
        wordsAdapter.clear();
        addButton.setEnabled(false);
        DialogUtils.showMessageDialog(getString(StringIds.import_words_success), null,
            getString(android.R.string.ok), new CsvImportDialogListener(this), this);
    }

    private void onClick(View view) {
        if (view.getId() == ViewIds.import_words_btn) {
            // Add goes off and the list empties while the new preview runs, so words from the old
            // mapping cannot be imported under the new one.
            addButton.setEnabled(false);
            wordsAdapter.clear();
            getPresenter().previewWords(fieldSpinners.getWordData());
        } else if (view.getId() == ViewIds.import_words_add_btn) {
            // The spinner holds the Category items set in showColumns; with nothing selected
            // getSelectedItem returns null and the click does nothing.
            Category category = (Category) categorySpinner.getSelectedItem();
            if (category != null) {
                getPresenter().importWords(category.getId());
            }
        }
    }

    /**
     * Used for the single-button dialogs of fatal errors and success; the result stays RESULT_OK
     * only if showImportResult set it earlier.
     */
    private void onDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    private void onCancelDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Pads the app bar by the top inset; the add button, which floats over the list, moves up by
     * the bottom inset, and the list's bottom padding follows it.
     */
    private void applyInsets(AppBarLayout appBarLayout, RecyclerView recyclerView, int topInset, int bottomInset) {
        // Stored first because updateListPadding, called at the end, reads this field.
        this.bottomInset = bottomInset;
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), topInset, appBarLayout.getPaddingRight(),
            appBarLayout.getPaddingBottom());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) addButton.getLayoutParams();
        // Example: with a bottom inset of 48 px the button sits dpToPx(16) + 48 px above the
        // bottom edge.
        layoutParams.bottomMargin = SortingUtils.dpToPx(16.0F) + bottomInset;
        addButton.setLayoutParams(layoutParams);
        // The button height is 0 before the first layout; onLayoutChange redoes the padding once
        // the real height is known.
        updateListPadding(recyclerView, addButton.getHeight());
    }

    /**
     * Keeps the last rows of the list scrollable above the add button when its height changes.
     */
    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only height changes matter; a move or a width change leaves the padding as it is.
        if (bottom - top != oldBottom - oldTop) {
            updateListPadding(wordsList, bottom - top);
        }
    }

    private void updateListPadding(RecyclerView recyclerView, int buttonHeight) {
        // Example: a 40 px button, a screen where dpToPx(32) is 64 and a 24 px inset give a bottom
        // padding of 128 px.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
            recyclerView.getPaddingRight(), buttonHeight + SortingUtils.dpToPx(32.0F) + bottomInset);
    }

    // Static entry points for the listener classes of app.importing.ui (CsvImportClickListener, ...).
    public static void clickBridge(CsvImportActivity activity, View view) {
        activity.onClick(view);
    }

    public static void dialogClickBridge(CsvImportActivity activity, DialogInterface dialog, int which) {
        activity.onDialogClick(dialog, which);
    }

    public static void cancelDialogClickBridge(CsvImportActivity activity, DialogInterface dialog, int which) {
        activity.onCancelDialogClick(dialog, which);
    }

    public static void applyInsetsBridge(CsvImportActivity activity, AppBarLayout appBarLayout, RecyclerView recyclerView, int topInset, int bottomInset) {
        activity.applyInsets(appBarLayout, recyclerView, topInset, bottomInset);
    }

    public static void layoutChangeBridge(CsvImportActivity activity, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
