/*
 * Runs the word search screen. Each edit of the search field is trimmed and handed to the
 * presenter, which calls back through showProgress, showSearchResults and hideResults; these
 * cross-fade a progress view and a results wrapper and fill the adapter. Tapping a row asks the
 * presenter to load the word and its categories. The answer opens an actions dialog that can open
 * the word in its category or copy it with new text. An add-word button starts hidden and appears
 * on scroll or when results for a non-empty query arrive. Results from the category and add-word
 * screens go back to the caller as result codes 2 and 3.
 */
package ru.prideren.englishwords.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import javax.inject.Inject;

import app.analytics.Analytics;
import catalog.CatalogWord;
import ru.prideren.data.entities.db.Category;
import app.prefs.AppSettings;

import ru.prideren.data.entities.db.Word;
import ru.prideren.polishwords.R;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.widget.ActionFAB;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.prideren.englishwords.word.ActionsDialogBuilder;

import app.ui.ScrollDirectionListener;
import app.ui.SpeechPlayer;
import app.ui.ViewUtils;

public class SearchWordActivity extends BaseMvpActivity<SearchWordView, SearchWordPresenter>
        implements SearchWordView, SearchWordAdapter.Listener {

    /**
     * Request codes that let onActivityResult tell the category screen (1) apart from the add-word
     * screen (2).
     */
    private static final int REQUEST_EDIT_CATEGORY = 1;
    private static final int REQUEST_ADD_WORD = 2;

    /**
     * The three injected fields are filled by getAppComponent().inject in onCreate, or by
     * SearchWordMembersInjector, before super.onCreate runs.
     */
    @Inject
    Analytics analytics;
    @Inject
    AppSettings settings;
    @Inject
    SpeechPlayer speechPlayer;
    private EditText searchView;
    private SearchWordAdapter adapter;
    private RecyclerView wordsRecyclerView;
    private View progressView;
    private View searchWrapper;
    private View clearButton;
    private TextView nothingFoundView;
    /**
     * Tracks the add-word button's last requested state so repeated calls are skipped. It starts
     * true so the hide posted from onCreate is not treated as a no-op and really takes effect.
     */
    private boolean actionButtonVisible = true;
    private ActionFAB addWordButton;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SearchWordActivity.class);
    }

    /**
     * Hides the button instantly, with no animation, for the initial state set up after layout.
     */
    private void hideActionButton() {
        setActionButtonVisible(false, false);
    }

    /**
     * Scroll callback from ScrollDirectionListener; the flag it passes is applied with animation.
     */
    private void showActionButton(boolean visible) {
        setActionButtonVisible(visible, true);
    }

    /**
     * Returns early when the state is unchanged, so every scroll event does not restart the button
     * animation.
     */
    private void setActionButtonVisible(boolean visible, boolean animate) {
        if (actionButtonVisible == visible)
            return;
        actionButtonVisible = visible;
        addWordButton.setShownAnimated(visible, animate);
    }

    /**
     * INVISIBLE, not GONE, keeps the view's layout space, so a later fade-in does not shift the
     * layout.
     */
    private static void hideView(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onWordClicked(CatalogWord catalogWord) {
        presenter.onWordSelected(catalogWord);
    }

    @Override
    public void onSpeakRequested(CatalogWord word) {
        // Passes the word text and its id to the speech player along with two flags set to true.
        speechPlayer.speakText(word.getWord(), word.getId(), true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so analytics, settings and speechPlayer are set
        // before anything in the base class or this method uses them.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_word);

        progressView = findViewById(R.id.main_search_progress_view);
        searchWrapper = findViewById(R.id.main_search_wrapper);
        nothingFoundView = findViewById(R.id.main_search_nothing_found);
        addWordButton = findViewById(R.id.add_word_button);

        this.wordsRecyclerView = findViewById(R.id.main_search_word_view);

        adapter = new SearchWordAdapter(this);
        wordsRecyclerView.setAdapter(adapter);
        wordsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView.ItemDecoration dividerItemDecoration = new LineDividerItemDecoration(this, 0);
        wordsRecyclerView.addItemDecoration(dividerItemDecoration);

        AppBarLayout appBarLayout = findViewById(R.id.search_words_app_bar);
        // The base class reports the top and bottom window insets through this callback; the
        // lambda forwards them to the private overload together with the app bar.
        applyInsets((top, bottom) -> applyInsets(appBarLayout, top, bottom));

        clearButton = findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this::clearSearchText);

        searchView = findViewById(R.id.main_toolbar_search_view);
        // The hint uses quantity 1 to match the presenter's minimum query length of one character.
        searchView.setHint(getResources().
                getQuantityString(R.plurals.search_min_letters, 1, 1));

        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed text reaches the presenter, but the clear button depends on the
                // untrimmed text. For input of a single space, the presenter gets "" and hides
                // results while the clear button is still shown.
                presenter.onQueryChanged(s.toString().trim());
                animateClearButton(!s.toString().isEmpty());
            }
        });
        addWordButton.setOnClickListener(this::onAddWordClick);

        // Sends an empty query at startup. The presenter treats it as invalid, so no progress
        // timer starts, and any result it delivers leads to hideResults.
        presenter.onQueryChanged("");

        setSupportActionBar(findViewById(R.id.main_toolbar));
        findViewById(R.id.search_back_button).setOnClickListener(this::onBackClick);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard toggle is guarded.
        if (imm != null) {
            // open the keyboard right away
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        wordsRecyclerView.addOnScrollListener(new ScrollDirectionListener(this::showActionButton));

        // hide the button without animation once the view is laid out
        addWordButton.post(this::hideActionButton);

        analytics.logSearchScreenOpen();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus is requested on every start, so returning from another screen puts the cursor back
        // in the search field.
        searchView.requestFocus();
    }

    /**
     * The button is made VISIBLE first so a fade-in can be seen. For a hide, it becomes INVISIBLE
     * only when the fade-out ends. Every call builds a new listener, so each animation has its own
     * cancel flag.
     */
    private void animateClearButton(boolean show) {
        clearButton.setVisibility(View.VISIBLE);
        float val = show ? 1f : 0f;
        clearButton.animate()
                .alpha(val)
                .scaleX(val)
                .scaleY(val)
                .setInterpolator(show ? new OvershootInterpolator() : new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {

                    // A new animate() call cancels the running animation. Without this flag, a
                    // cancelled fade-out would still set INVISIBLE after a fade-in has already
                    // started.
                    boolean isCancelled = false;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isCancelled) return;
                        if (!show) {
                            clearButton.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isCancelled = true;
                    }
                })
                .setDuration(300);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showProgress() {
        // The wrapper fades out and then becomes INVISIBLE, while the progress view fades in.
        animateViewAlpha(searchWrapper, false);
        animateViewAlpha(progressView, true);
    }

    @Override
    public void showSearchResults(String query, List<CatalogWord> catalogWords) {
        // An empty list shows the "nothing found" text and removes the list with GONE; a non-empty
        // list does the opposite.
        nothingFoundView.setVisibility(catalogWords.isEmpty() ? View.VISIBLE : View.GONE);
        wordsRecyclerView.setVisibility(catalogWords.isEmpty() ? View.GONE : View.VISIBLE);
        // Results for a non-empty query bring back the add-word button with animation, so a
        // missing word can be added.
        if (!query.isEmpty()) {
            setActionButtonVisible(true, true);
        }

        setResultsVisible(true);
        adapter.setWords(catalogWords);
    }

    @Override
    public void hideResults() {
        setResultsVisible(false);
    }

    @Override
    public void onPause() {
        // Stops any speech when the screen is paused, so playback does not continue behind other
        // screens.
        speechPlayer.stopAll();
        super.onPause();
    }

    @Override
    public void showWordCopied(Word word, String categoryName) {
        ToastHelper.showShortResToast(R.string.word_dialog_notification_copied, this);
        // Runs the current query again so the list reflects the copy.
        presenter.onQueryChanged(searchView.getText().toString().trim());
    }

    @Override
    public void showWordMenu(Word word, Category category, List<Category> categories) {
        // The open action starts the category screen for this word. The copy action receives the
        // entered text and passes it to the presenter along with the word. Both the copy action
        // and the dialog use the native language setting.
        new ActionsDialogBuilder(this)
                .addOpenInCategoryAction(() -> openCategoryPicker(category, word))
                .addCopyAction(categories, settings.getNativeLanguage(),
                        newWordText -> updateWordFromDialog(word, newWordText))
                .show(settings.getNativeLanguage());
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void openCategoryPicker(final Category category, final Word word) {
        // Opened with startActivityForResult so that changes made there come back through
        // onActivityResult.
        startActivityForResult(CategoryActivity.createIntentToWord(SearchWordActivity.this, category, word.getId()), REQUEST_EDIT_CATEGORY);
        analytics.logSearchWordJumpInCategory();
    }

    private void updateWordFromDialog(Word word, String newWordText) {
        presenter.updateWordText(word, newWordText);
    }

    /**
     * Hides the keyboard and prefills the add screen with the raw, untrimmed search text.
     */
    private void onAddWordClick(View view) {
        ViewUtils.hideKeyboard(this);
        startActivityForResult(EditWordActivity.createAddIntent(this, searchView.getText().toString(),
                null, true), REQUEST_ADD_WORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_CATEGORY) {
            // Result codes 2 and 3 from the category screen refresh the current search and report
            // code 2 to this screen's caller.
            if (resultCode == 2 || resultCode == 3) {
                presenter.onQueryChanged(searchView.getText().toString().trim());
                setResult(2);
            }
        } else if (requestCode == REQUEST_ADD_WORD && resultCode == Activity.RESULT_OK) {
            // A word added successfully ends the search screen with result code 3.
            setResult(3);
            finish();
        }
    }

    private void clearSearchText(View v) {
        searchView.setText("");
    }

    /**
     * The button's bottom margin is 16dp plus the bottom inset, and the list's bottom padding adds
     * a further 54dp, so the last row can scroll above the button. At density 2 with a bottom
     * inset of 48px, the margin is 32+48=80px and the padding is 80+108=188px.
     */
    private void applyInsets(AppBarLayout appBarLayout, int top, int bottom) {
        appBarLayout.setPadding(0, top, 0, 0);
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) addWordButton.getLayoutParams());
        lp.bottomMargin = ViewUtils.dpToPx(16.0f) + bottom;
        wordsRecyclerView.setPadding(0, 0, 0, (lp.bottomMargin + ViewUtils.dpToPx(54.0f)));
    }

    /**
     * Cancelling first also drops a pending withEndAction hide, so an earlier fade-out cannot set
     * INVISIBLE on a view that is now being shown. Setting VISIBLE before animating makes the
     * fade-in visible.
     */
    private static void animateViewAlpha(final View v, boolean visible) {
        v.animate().cancel();
        v.setVisibility(View.VISIBLE);
        if (visible)
            v.animate()
                    .alpha(1f)
                    .setDuration(250);
        else
            v.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction(() -> hideView(v));
    }

    /**
     * Always fades the progress view out; the results wrapper fades in or out depending on
     * visible.
     */
    private void setResultsVisible(boolean visible) {
        animateViewAlpha(searchWrapper, visible);
        animateViewAlpha(progressView, false);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving and replaces the exit transition with a fade-out.
        ViewUtils.hideKeyboard(this);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.fade_out);
    }
}
