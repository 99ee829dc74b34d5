/*
 * Screen for adding a new word or editing an existing one, built on an MVP base. The presenter
 * loads data and calls back the AddWordView methods here, which mostly pass results to an
 * EditWordAdapter that renders and holds the editable word. The intent's "type" extra picks the
 * mode. ADD loads categories, existing matches and autocomplete, and can start from a prefilled
 * word; EDIT loads the stored word by id and hides the category spinner. Adapter events come back
 * through an EditWordListener and go on to the presenter, analytics and dialogs. Saving validates
 * the adapter's fields and hands them to addWord or updateWord, and the presenter's success
 * callbacks set the result and finish.
 */
package ru.prideren.englishwords.addword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.analytics.Analytics;
import cards.CardDisplayOptions;
import app.catalog.Language;
import category.CategorySpinnerAdapter;
import study.ImageRequest;
import ru.prideren.data.entities.db.AudioEntity;
import ru.prideren.data.entities.db.Category;
import app.settings.options.TranslationVisibility;
import app.picker.PictureSearchDialog;
import app.prefs.AppSettings;
import res.BuildConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CrashLogger;
import app.ui.DialogUtils;
import app.ui.LinkUtils;
import app.ui.ProgressDialogHelper;
import app.ui.RobotoTypefaces;
import app.ui.ViewUtils;
import app.ui.WordPictureLoader;

import ru.prideren.data.api.word.AutocompletePlainItem;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.ActionFAB;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

public class EditWordActivity extends BaseMvpActivity<AddWordView, AddWordPresenter> implements AddWordView, PictureSearchDialog.OnPictureSelectedListener {
    /**
     * Read from the intent in onCreate; every later branch between adding and editing depends on
     * it.
     */
    private EditMode mode;
    private RecyclerView recyclerView;
    private EditWordAdapter adapter;
    private Spinner categorySpinner;
    private ActionFAB addWordButton;
    /**
     * These dependency fields are package-visible so that EditWordActivityMembersInjector can
     * assign them; onCreate injects them before super.onCreate runs.
     */
    Analytics tracker;
    AppSettings settings;
    RobotoTypefaces typefaces;
    WordPictureLoader pictureLoader;
    CardDisplayOptions availability;
    CrashLogger crashLogger;
    private ProgressDialogHelper progressController;

    /**
     * Search query of the last picture the user picked. showPictureChooser reopens the picker with
     * it, and any change to the word text resets it to null so the word text is used again.
     */
    private String pendingPicture = null;

    private enum EditMode {
        ADD, EDIT
    }

    /**
     * The "category_changeble" extra is read back in showCategories; the spinner
     * is disabled when it is false, so passing false here fixes the category.
     */
    public static Intent createAddIntent(Context context, String prefilledWord, String id, boolean categoryChangeable) {
        return new Intent(context, EditWordActivity.class)
                .putExtra("category_id", id)
                .putExtra("prefilled_word", prefilledWord)
                .putExtra("category_changeble", categoryChangeable)
                .putExtra("type", EditMode.ADD);
    }

    /**
     * Edit mode never allows changing the category and carries only the word id; the word itself
     * is loaded in onCreate.
     */
    public static Intent createEditIntent(Context context, Word word) {
        return new Intent(context, EditWordActivity.class)
                .putExtra("word_id", word.getId())
                .putExtra("category_changeble", false)
                .putExtra("type", EditMode.EDIT);
    }

    private void loadWords(List<AutocompletePlainItem> result) {
        this.adapter.setAutocompleteResults(result);
    }

    /**
     * The app bar gets the top inset as padding. The button's bottom margin becomes 16dp plus the
     * bottom inset, and the list's bottom padding is that margin plus 54dp, so the last rows can
     * scroll above the button. Example at density 2 with a 48px bottom inset: margin 32 + 48 =
     * 80px, padding 80 + 108 = 188px.
     */
    private void applyInsets(AppBarLayout appBar, int top, int bottom) {
        appBar.setPadding(0, top, 0, 0);
        int bottomMargin = ((ViewGroup.MarginLayoutParams) addWordButton.getLayoutParams()).bottomMargin = ViewUtils.dpToPx(16f) + bottom;
        recyclerView.setPadding(0, 0, 0, bottomMargin + ViewUtils.dpToPx(54f));
    }

    private void showMessage(String url) {
        LinkUtils.openUrl(this, url);
    }

    /**
     * Both values come back trimmed from the adapter, so whitespace-only input also counts as
     * empty; in that case a toast is shown and nothing is saved.
     */
    private void onSaveClicked(View view) {
        if (TextUtils.isEmpty(adapter.getWordText()) || TextUtils.isEmpty(adapter.getTranslation())) {
            ToastHelper.showShortResToast(StringIds.edit_word_incorrect_data_message, this);
            return;
        }

        // Only add mode sends a category id. Edit mode instead passes isPictureSelected, which
        // becomes true once a picture was chosen or removed on this screen.
        if (mode == EditMode.ADD) {
            final Object selectedItem = categorySpinner.getSelectedItem();
            // The spinner has no selection until showCategories has given it an adapter, so a
            // click before that does nothing.
            if (selectedItem == null)
                return;
            getPresenter().addWord(
                    adapter.getWord(),
                    adapter.getPicture(),
                    adapter.getAudios(),
                    adapter.getFirstAudioId(),
                    ((Category)selectedItem).getId());
        } else
            getPresenter().updateWord(adapter.getWord(), adapter.getPicture(), adapter.getAudios(), adapter.getFirstAudioId(), adapter.isPictureSelected());
    }

    /**
     * Runs on every layout change of the list and sizes the category dropdown to 90% of the list's
     * current height; for example, a 1000px list gives a 900px popup. Any reflection or cast
     * failure is swallowed, which leaves the popup at its default height.
     */
    private void adjustSpinnerHeight(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Limits the dropdown height through the spinner's internal popup field
        try {
            Field field = AppCompatSpinner.class.getDeclaredField("g");
            field.setAccessible(true);
            ListPopupWindow listPopupWindow = (ListPopupWindow)field.get(categorySpinner);
            if (listPopupWindow != null)
                listPopupWindow.setHeight((int)((bottom - top) * 0.9));
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException ignored) {}
    }

    /**
     * Edit mode shows a plain title in place of the category spinner.
     */
    private void initTitle() {
        categorySpinner.setVisibility(View.GONE);
        setTitle(StringIds.edit_word_activity_title);
    }

    @Override
    public void setLoading(boolean loading) {
        progressController.setShowing(loading);
    }

    @Override
    public void showSuggestedPicture(ImageRequest picture) {
        adapter.setPicture(picture);
    }

    @Override
    public void showAutocompleteItems(List<AutocompletePlainItem> result) {
        // Notifying the adapter while RecyclerView computes a layout throws IllegalStateException,
        // so results that arrive then are dropped rather than applied.
        if (recyclerView.isComputingLayout()) {
            return;
        }

        // isRunning with a listener calls it at once when no animation runs, and otherwise when
        // the running animations end, so new chips are never applied mid-animation.
        recyclerView.getItemAnimator().isRunning(() -> loadWords(result));
    }

    /**
     * Logs the save, returns the word id (or -1 in add mode), and closes the screen.
     */
    @Override
    public void onWordSaved() {
        if (mode == EditMode.EDIT) {
            tracker.logWordEditSave();
        } else
            tracker.logWordAddSuccess();

        Intent intent = new Intent();
        intent.putExtra("word_id", getIntent().getLongExtra("word_id", -1));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showWordAdded() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the fields are set before the base class's
        // setup and before the code below reads them.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_edit_word);

        setSupportActionBar(findViewById(ViewIds.common_toolbar));
        progressController = new ProgressDialogHelper(this);

        categorySpinner = findViewById(ViewIds.edit_word_toolbar_spinner);
        categorySpinner.setDropDownVerticalOffset(ViewUtils.dpToPx(6f));

        recyclerView = findViewById(ViewIds.edit_word_recycler);
        // Both overloads return false, so focusing a field inside a row does not make the list
        // scroll to bring that row into view.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
                return false;
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView view, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        });

        final AppBarLayout appBarLayout = this.findViewById(ViewIds.edit_word_app_bar);
        // The lambda receives the top and bottom inset values and forwards them to the
        // three-argument applyInsets.
        applyInsets((t, b) -> applyInsets(appBarLayout, t, b));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        // Autocomplete is on only if availability is not NOT_AVAILABLE and the picture display
        // strategy is not DISABLE. The same flag becomes the adapter's hasHeader and gates
        // startAutocomplete.
        final boolean showAutocomplete = availability.getAvailability() != CardDisplayOptions.Availability.NOT_AVAILABLE && settings.getPictureDisplayStrategy() != TranslationVisibility.DISABLE;

        mode = (EditMode) getIntent().getSerializableExtra("type");
        // The last two constructor arguments are the autocomplete flag and whether the word field
        // takes focus on first bind, which happens only in add mode.
        adapter = new EditWordAdapter(new EditWordAdapter.EditWordListener() {
            @Override
            public void onWordTextChanged(String word) {
                // A new word text makes the query of any previously picked picture stale.
                pendingPicture = null;
                getPresenter().searchTranslations(word, true);
            }

            @Override
            public void onExistingWordSelected(Word word, List<Category> categories) {
                tracker.logWordEditExistingClicked();
                final Language nativeLanguage = settings.getNativeLanguage();
                final ActionsDialogBuilder actionsDialog = new ActionsDialogBuilder(EditWordActivity.this)
                        .addEditAction(() -> startEdit(word));

                // The copy action is offered only when a category is selected and the word is not
                // already in it. Ids are compared with equals, so each Category id here must be
                // non-null.
                final Category selectedItem = (Category)categorySpinner.getSelectedItem();
                if (selectedItem != null) {
                    boolean alreadyInCategory = false;
                    for (Iterator<Category> iterator = categories.iterator(); iterator.hasNext(); ) {
                        final Category category = iterator.next();
                        if (category.getId().equals(selectedItem.getId())) {
                            alreadyInCategory = true;
                            break;
                        }
                    }
                    if (!alreadyInCategory)
                        actionsDialog.addCopyAction(Collections.singletonList(selectedItem), nativeLanguage, translationId ->
                                deleteTranslation(word, translationId));
                }
                actionsDialog.showDialog(nativeLanguage, false);
            }

            // Callback of the copy action: logs it, then forwards the word and the translation id
            // to the presenter's deleteTranslation.
            private void deleteTranslation(Word word, String translationId) {
                tracker.logWordEditExistingCopyAction();
                getPresenter().deleteTranslation(word, translationId);
            }

            private void startEdit(Word word) {
                tracker.logWordEditExistingEditAction();
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(EditWordActivity.createEditIntent(EditWordActivity.this, word), 1);
            }

            @Override
            public void onPictureEdit(Word word, String langTo, ImageRequest picture) {
                // The word and picture arguments are unused; the chooser is seeded with the word
                // text, or with pendingPicture when that is set.
                showPictureChooser(langTo);
            }

            @Override
            public void playAudio(AudioEntity audioEntity) {
                presenter.loadAudio(audioEntity);
            }

            @Override
            public void onExampleRemoved() {
                findViewById(ViewIds.root_layout).requestFocus();
            }

            @Override
            public void removePicture(Word word, ImageRequest picture) {
                // Goes through setPicture, which also marks the picture as selected, so the word's
                // stored picture is not shown again after removal.
                adapter.setPicture(null);
            }

            @Override
            public void onExampleAdded() {
                // The last row is the add-example button, so scrolling to it brings the new
                // example, just above it, into view.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, typefaces, screenWidth, pictureLoader, settings.getNativeLanguage(), crashLogger, showAutocomplete, mode == EditMode.ADD);
        recyclerView.setAdapter(adapter);
        adapter.setPoweredByListener(url -> showMessage(url));

        addWordButton = findViewById(ViewIds.add_word_btn_add);
        // Starts disabled: add mode enables it right away, while edit mode enables it only in
        // showWordDetails once the stored word has loaded.
        addWordButton.setEnabled(false);
        if (mode == EditMode.ADD) {
            addWordButton.setTitle(StringIds.btn_add);
            addWordButton.setEnabled(true);
            // Gives the adapter an empty Word; until this or setWordData runs, the adapter reports
            // no rows.
            adapter.clearWord();

            // Categories, existing-word groups and autocomplete are started only in add mode; word
            // groups also depend on the WITHOUT_CARDS build flag.
            getPresenter().loadSuggestions(getIntent().getStringExtra("category_id"));
            if (!BuildConfig.WITHOUT_CARDS)
                getPresenter().startWordGroups();
            if (showAutocomplete)
                getPresenter().startAutocomplete();

            String prefilledWord = getIntent().getStringExtra("prefilled_word");
            if (!TextUtils.isEmpty(prefilledWord)) {
                // A prefilled word is written into the adapter and searched right away, with the
                // same true flag used for typed text.
                adapter.updateWordText(prefilledWord);
                getPresenter().searchTranslations(prefilledWord, true);
            }
        } else {
            addWordButton.setTitle(StringIds.common_save);

            presenter.loadWord(getIntent().getLongExtra("word_id", 0L));
            initTitle();
        }

        addWordButton.setOnClickListener(this::onSaveClicked);

        recyclerView.addOnLayoutChangeListener(this::adjustSpinnerHeight);
    }

    @Override
    public void onError(Throwable e) {
        // Shows the exception's localized message in a dialog with only an OK button and no click
        // callback.
        DialogUtils.showMessageDialog(
                getString(StringIds.error),
                e.getLocalizedMessage(),
                getString(android.R.string.ok),
                null,
                this
        );
    }

    @Override
    public void showWordGroups(List<Word> words, List<List<Category>> categories) {
        adapter.setExistingWords(words, categories);
    }

    @Override
    public void showCategories(String categoryId, List<Category> categories) {
        // Defaults to false when the extra is absent, which locks the spinner below.
        boolean categoryChangeable = getIntent().getBooleanExtra("category_changeble", false);
        categorySpinner.setAdapter(new CategorySpinnerAdapter(categories, settings.getNativeLanguage(), getResources().getString(mode == EditMode.ADD ? StringIds.add_word_activity_title : StringIds.edit_word_activity_title), categoryChangeable));

        // Preselects the category whose id equals categoryId and falls back to the first entry
        // when none matches; the false argument skips the selection animation.
        int itemPos = 0;
        for (int i = 0, categoriesSize = categories.size(); i < categoriesSize; i++) {
            Category category = categories.get(i);
            if (category.getId().equals(categoryId)) {
                itemPos = i;
                break;
            }
        }
        categorySpinner.setSelection(itemPos, false);
        // A fixed category also has its spinner disabled and its background removed.
        if (!categoryChangeable) {
            categorySpinner.setEnabled(false);
            categorySpinner.setBackground(null);
        }
    }



    @Override
    public void onPictureSelected(ImageRequest result, String query) {
        adapter.setPicture(result);
        tracker.logEditWordPictureClick();

        // Kept so that the next chooser opens with this query; autocomplete is cancelled once a
        // picture has been chosen.
        pendingPicture = query;
        getPresenter().cancelAutocomplete();
    }

    @Override
    public void showWordDetails(Word word, List<AudioEntity> audioEntityList, Long firstAudioId) {

        adapter.setWordData(word, audioEntityList, firstAudioId);
        addWordButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the nested edit started from the existing-word dialog saves, this screen also
        // closes, with result code 1 rather than RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(1);
            finish();
        }

        // Runs for every result, including right after finish above, and repeats the translation
        // search for the current text with the false flag.
        final String wordText = adapter.getWordText();
        getPresenter().searchTranslations(wordText, false);
    }

    private void showPictureChooser(String query) {
        // Prefers the query of the last picked picture over the word text passed in.
        query = pendingPicture != null ? pendingPicture : query;
        PictureSearchDialog.newInstance(query)
                .show(getSupportFragmentManager(), "choose_picture");
    }

    @Override
    public void onBackPressed() {
        // The cancel is logged before normal back handling runs.
        tracker.logWordEditCancel();
        super.onBackPressed();
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, so coming back to the screen in add mode logs again.
        if (mode == EditMode.ADD)
            tracker.logWordAddOpen();
    }
}
