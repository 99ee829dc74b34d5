/*
 * Builds the setup screen for a flashcard browsing session in the mode passed by the launching
 * intent. It fills the controls from FlashcardSetupPrefs and asks the presenter for categories
 * matching the chosen word statuses. Loaded categories go into CategoryAdapter, whose selection
 * callback enables or disables the start button. Pressing start checks text-to-speech support
 * outside MANUAL mode, saves the choices back to the prefs, may request notification permission,
 * then launches BrowseFlashcardsActivity for a result and closes itself. Dialog fragments report
 * the first-language choice and word statuses through the listener interfaces, and a new status
 * list triggers another category load.
 */
package ru.prideren.englishwords.browseflashcardssetup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import setup.BrowseFlashcardsSetupView;
import app.browse.DeckKey;
import app.catalog.WordStatus;
import app.language.LanguageProfile;
import ru.prideren.data.entities.db.Category;
import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CrashLogger;
import app.ui.DialogUtils;
import app.ui.ViewUtils;
import app.ui.SpeechPlayer;
import app.ui.StateViewController;
import app.ui.WordTextUtils;

import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsActivity;
import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.englishwords.onboarding.collapsing.CollapsingAppBarLayout;
import ru.prideren.englishwords.settings.SelectionView;
import ru.prideren.englishwords.settings.SingleChoiceDialogFragment;
import ru.prideren.englishwords.widget.CollapsingHeaderView;
import ru.prideren.englishwords.widget.LineDividerItemDecoration;
import ru.prideren.englishwords.widget.SliderView;

public class BrowseFlashcardsSetupActivity extends BaseMvpActivity<BrowseFlashcardsSetupView, BrowseFlashcardsSetupPresenter>
        implements BrowseFlashcardsSetupView, SingleChoiceDialogFragment.SingleChoiceSelectListener,
        WordStatusSelectionDialog.WordStatusSelectionListener {
    /**
     * Delay choices for both sliders, in milliseconds. A value's position in this list is its
     * slider index, so findNearestDelayIndex maps a stored delay to a position here.
     */
    private static final List<Integer> delayValuesMs = Arrays.asList(100, 200, 300, 400,
            500, 600, 700, 800, 900, 1000, 1500, 2000, 2500, 3000, 4000, 5000);
    /**
     * Fragment tags; onSingleChoiceSelected compares the answering dialog's tag with this one to
     * know which choice came back.
     */
    private static final String SELECT_FIRST_LANGUAGE_TAG = "first_language_selection";
    private static final String WORD_STATUS_SELECTION_TAG = "word_status_selection";
    /**
     * Matched in onActivityResult, where a RESULT_OK from the browse screen with this code
     * finishes the setup screen.
     */
    private static final int LEARN_WORDS_REQUEST_CODE = 1;

    private DeckKey mode;
    private View startButton;
    private SelectionView firstLanguageSelection;
    private CategoryAdapter categoryAdapter;
    private SwitchMaterial showTranslationSwitch;
    private SwitchMaterial autoTtsSwitch;
    private SelectionView wordStatusesSelection;
    private SliderView translationDelaySlider;
    private SliderView swipeDelaySlider;
    private View noCategoriesMessage;
    private RecyclerView categoriesRecycler;
    private StateViewController loadingController;
    @Inject AppSettings languageRepository;
    @Inject FlashcardSetupPrefs flashcardSettings;
    @Inject SpeechPlayer ttsChecker;
    @Inject CrashLogger errorReporter;
    /**
     * Keys chosen in saveAndStart, kept so the asynchronous permission callback can launch
     * browsing with the same list.
     */
    private List<String> selectedCategories;
    private List<WordStatus> wordStatuses;
    /**
     * Set from the presenter's isDefaultSelection flag and passed to the word status dialog as its
     * all-selected flag.
     */
    private boolean wordStatusesChecked;

    private List<SliderView.Option> delayOptions;
    private List<String> languageNames;
    /**
     * Index into languageNames, kept in step with firstLanguageSelection and saved per mode;
     * startBrowseActivity passes only whether it is nonzero.
     */
    private int firstLanguageIndex = 0;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED; the callback runs whether permission was granted or
     * denied.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onNotificationPermissionResult
    );

    /**
     * The mode travels as a Serializable extra under the key "mode", which onCreate reads back
     * with the same key.
     */
    public static Intent createIntent(Context context, DeckKey mode) {
        Intent intent = new Intent(context, BrowseFlashcardsSetupActivity.class);
        intent.putExtra("mode", mode);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LEARN_WORDS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected prefs and settings are set before
        // anything below reads them.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_browse_flashcards_setup);

        mode = (DeckKey) getIntent().getSerializableExtra("mode");

        CollapsingAppBarLayout appBar = findViewById(ViewIds.browse_flashcards_setup_app_bar);
        CollapsingHeaderView header = findViewById(ViewIds.browse_flashcards_setup_header);
        NestedScrollView scrollView = findViewById(ViewIds.browse_flashcards_setup_scroll_view);

        // Only MANUAL gets the simple review title; every other mode gets the hands-free title.
        int titleRes = mode == DeckKey.MANUAL ? StringIds.btn_review_words_simple : StringIds.btn_hands_free_mode;
        header.setTitle(titleRes);

        startButton = findViewById(ViewIds.browse_flashcards_setup_btn_start);
        appBar.setShadowView(findViewById(ViewIds.browse_flashcards_setup_shadow_view));
        header.setBackButtonClickListener(this::onBackClicked);

        applyInsets((insetTop, insetBottom) -> applyWindowInsets(appBar, scrollView, insetTop, insetBottom));

        // The names come from a string array chosen by the native language's profile, and their
        // positions are the indices stored as firstLanguageIndex.
        List<String> languages = Arrays.asList(getResources().getStringArray(
                LanguageProfile.forLanguage(languageRepository.getNativeLanguage().getLowerCode()).getLanguageNamesRes()));
        languageNames = languages;

        // Switches between the scroll content and the progress view; onRetry forwards the
        // presenter's states here.
        loadingController = new StateViewController(this, ViewIds.browse_flashcards_setup_scroll_view,
                ViewIds.browse_flashcards_setup_progress, -1);

        firstLanguageSelection = findViewById(ViewIds.review_first_language_selection);
        showTranslationSwitch = findViewById(ViewIds.review_show_translation_at_once);
        autoTtsSwitch = findViewById(ViewIds.review_auto_tts);
        wordStatusesSelection = findViewById(ViewIds.review_word_statuses_selection);
        translationDelaySlider = findViewById(ViewIds.review_translation_delay_slider);
        swipeDelaySlider = findViewById(ViewIds.review_swipe_delay_slider);
        noCategoriesMessage = findViewById(ViewIds.no_categories_message);

        // Builds one labelled option per delay. Example: 1500 ms becomes 1.5f, which has a
        // fraction, so "%s" gives "1.5"; 1000 ms becomes 1.0f, a whole number, so "%.1f" gives
        // "1.0" with the default locale's decimal separator.
        delayOptions = new ArrayList<>();
        for (int delayValue : delayValuesMs) {
            float secondsValue = delayValue / 1000f;
            String seconds = secondsValue % 1 != 0 ? String.format("%s", secondsValue) :
                    String.format(Locale.getDefault(), "%.1f", secondsValue);
            delayOptions.add(new SliderView.Option(getString(StringIds.review_n_seconds_short, seconds), delayValue));
        }

        translationDelaySlider.setTitle(StringIds.review_delay_between_word_and_translation);
        swipeDelaySlider.setTitle(StringIds.review_delay_between_flashcards);
        wordStatusesSelection.setTitle(StringIds.review_word_statuses);

        autoTtsSwitch.setChecked(flashcardSettings.isAutoTts());
        // Statuses are stored per mode, and this list is also the one the first loadFlashcards
        // call uses.
        wordStatuses = flashcardSettings.getSelectedWordStatuses(mode);
        showWordStatuses(wordStatuses);

        firstLanguageSelection.setTitle(StringIds.review_show_first_word_hint);
        // Placeholder from index 0; loadSavedSettings replaces it with the saved index.
        firstLanguageSelection.setValue(languages.get(firstLanguageIndex));
        firstLanguageSelection.setOnClickListener(this::showFirstLanguageSelection);
        wordStatusesSelection.setOnClickListener(this::openWordStatusSelection);

        categoriesRecycler = findViewById(ViewIds.review_categories_categories);
        // After each checkbox change the adapter calls setStartButtonEnabled with whether any
        // category is checked.
        categoryAdapter = new CategoryAdapter(languageRepository.getNativeLanguage(), this::setStartButtonEnabled);
        categoriesRecycler.addItemDecoration(new LineDividerItemDecoration(this, 0));
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoriesRecycler.setAdapter(categoryAdapter);

        // Stays disabled until categories load and at least one is selected.
        startButton.setEnabled(false);
        startButton.setOnClickListener(this::startLearningFlow);

        // Each mode hides the controls that do not apply to it, but startBrowseActivity still
        // reads the hidden sliders' values.
        switch (mode) {
            case HANDS_FREE:
                showTranslationSwitch.setVisibility(View.GONE);
                autoTtsSwitch.setVisibility(View.GONE);
                break;
            case MANUAL:
                translationDelaySlider.setVisibility(View.GONE);
                swipeDelaySlider.setVisibility(View.GONE);
                break;
        }

        // Must run after delayOptions is built, because the sliders' setValues needs it.
        loadSavedSettings();
        getPresenter().loadFlashcards(wordStatuses);
    }

    private void loadSavedSettings() {
        // The stored index is used directly on languageNames, so it has to be below that array's
        // size.
        int firstLanguageSelectionIndex = flashcardSettings.getFirstWordSelectionIndex(mode);
        firstLanguageIndex = firstLanguageSelectionIndex;
        firstLanguageSelection.setValue(languageNames.get(firstLanguageSelectionIndex));
        showTranslationSwitch.setChecked(flashcardSettings.isShowTranslationAtOnce());
        // A stored delay may fall between options, so each slider starts at the nearest listed
        // value.
        translationDelaySlider.setValues(delayOptions, findNearestDelayIndex(flashcardSettings.getTranslationDelayMillis()));
        swipeDelaySlider.setValues(delayOptions, findNearestDelayIndex(flashcardSettings.getSwipeDelayMillis()));
    }

    /**
     * Linear scan for the smallest absolute gap. The comparison is strict, so a tie keeps the
     * lower index: 1750 ms is 250 from both 1500 and 2000, so index 10 (1500) is returned. Any
     * value at or below 100 gives index 0.
     */
    private int findNearestDelayIndex(int delayMs) {
        int nearestDiff = Integer.MAX_VALUE;
        int nearestIndex = 0;
        for (int delayIndex = 0; delayIndex < delayValuesMs.size(); ++delayIndex) {
            int diff = delayValuesMs.get(delayIndex) - delayMs;
            if (Math.abs(diff) < nearestDiff) {
                nearestDiff = Math.abs(diff);
                nearestIndex = delayIndex;
            }
        }
        return nearestIndex;
    }

    private void showFirstLanguageSelection(View view) {
        showFirstLanguageDialog(languageNames, firstLanguageIndex, SELECT_FIRST_LANGUAGE_TAG);
    }

    private void openWordStatusSelection(View view) {
        showWordStatusFragment(wordStatuses, wordStatusesChecked);
    }

    @Override
    public void onSingleChoiceSelected(SingleChoiceDialogFragment fragment, int which) {
        // Only the first-language dialog is handled; single-choice results with any other tag are
        // ignored.
        if (SELECT_FIRST_LANGUAGE_TAG.equals(fragment.getTag())) {
            firstLanguageIndex = which;
            firstLanguageSelection.setValue(languageNames.get(which));
        }
    }

    @Override
    public void onStatusesSelected(List<WordStatus> statuses) {
        // Changing the statuses reloads the categories, because the presenter loads them for the
        // given statuses.
        wordStatuses = statuses;
        showWordStatuses(statuses);
        getPresenter().loadFlashcards(wordStatuses);
    }

    /**
     * The start button sits over the scroll content. Its bottom margin is 16 dp plus the system
     * inset, and the scroll view is padded by that margin plus 48 + 16 dp so the last items can
     * scroll clear of it. Example at 1 px per dp with a 24 px inset: margin 40, padding 104.
     */
    private void applyWindowInsets(CollapsingAppBarLayout appBar, NestedScrollView scrollView, int insetTop, int insetBottom) {
        appBar.setTopPadding(insetTop);
        ViewGroup.MarginLayoutParams startButtonParams = (ViewGroup.MarginLayoutParams) startButton.getLayoutParams();
        startButtonParams.bottomMargin = ViewUtils.dpToPx(16) + insetBottom;
        scrollView.setPadding(0, 0, 0, startButtonParams.bottomMargin + ViewUtils.dpToPx(48 + 16));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onCategoriesLoaded(List<Category> categories, int totalWordsCount, boolean isDefaultSelection) {
        // Remembered for the next time the word status dialog opens.
        wordStatusesChecked = isDefaultSelection;
        if (categories.isEmpty()) {
            noCategoriesMessage.setVisibility(View.VISIBLE);
            categoriesRecycler.setVisibility(View.GONE);
        } else {
            noCategoriesMessage.setVisibility(View.GONE);
            categoriesRecycler.setVisibility(View.VISIBLE);
        }

        // Holds category keys, not statuses. Keys saved for this mode win; only when none are
        // saved are the categories flagged as selected by default preselected.
        List<String> statuses = new ArrayList<>(flashcardSettings.getSelectedCategories(mode));
        if (statuses.isEmpty()) {
            for (Category c : categories) {
                if (c.isSelectedByDefault()) {
                    statuses.add(c.getKey());
                }
            }
        }
        categoryAdapter.updateCategories(categories, statuses, totalWordsCount);
        // Uses the adapter's own selection, so saved keys that match no loaded category do not
        // enable the button.
        startButton.setEnabled(!categoryAdapter.getSelectedCategories().isEmpty());
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onRetry(StateViewController.ViewState state) {
        loadingController.setState(state);
    }

    /**
     * Builds the comma-separated summary on the status row. A status with no case adds no label,
     * and an empty list shows an empty value.
     */
    private void showWordStatuses(List<WordStatus> statuses) {
        List<String> statusStrings = new ArrayList<>();
        for (WordStatus s : statuses) {
            switch (s) {
                case NEW:
                    statusStrings.add(getString(StringIds.word_status_for_review_new));
                    break;
                case NEW_IN_PROGRESS:
                    statusStrings.add(getString(StringIds.word_status_for_review_new_in_progress));
                    break;
                case LEARNED:
                    statusStrings.add(getString(StringIds.word_status_for_review_learned));
                    break;
                case ALREADY_KNOWN:
                    statusStrings.add(getString(StringIds.word_status_for_review_already_known));
                    break;
                case COMPLETELY_LEARNED:
                    statusStrings.add(getString(StringIds.word_status_for_review_completely_learned));
                    break;
            }
        }
        wordStatusesSelection.setValue(TextUtils.join(", ", statusStrings));
    }

    private void setStartButtonEnabled(boolean enabled) {
        startButton.setEnabled(enabled);
    }

    /**
     * Each call adds a new dialog fragment under the tag; the choice comes back through
     * onSingleChoiceSelected.
     */
    private void showFirstLanguageDialog(List<String> langCodes, int selectedIndex, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(SingleChoiceDialogFragment.newInstance(langCodes, selectedIndex), tag)
                .commit();
    }

    /**
     * The dialog reports its result through onStatusesSelected.
     */
    private void showWordStatusFragment(List<WordStatus> currentSelection, boolean allStatusesSelected) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(WordStatusSelectionDialog.newInstance(currentSelection, allStatusesSelected),
                        WORD_STATUS_SELECTION_TAG)
                .commit();
    }

    /**
     * Does nothing when no category is checked. Delays are saved in both modes, but the
     * translation and auto-TTS switches are saved only for MANUAL, where they are visible.
     */
    private void saveAndStart() {
        List<String> selectedCategories = categoryAdapter.getSelectedCategories();
        if (selectedCategories.isEmpty()) {
            return;
        }

        flashcardSettings.setSelectedWordStatuses(wordStatuses, mode);
        flashcardSettings.setSelectedCategories(selectedCategories, mode);
        flashcardSettings.setFirstWordSelectionIndex(firstLanguageIndex, mode);
        flashcardSettings.setTranslationDelayMillis((int) translationDelaySlider.getCurrentValue().value);
        flashcardSettings.setSwipeDelayMillis((int) swipeDelaySlider.getCurrentValue().value);

        if (mode == DeckKey.MANUAL) {
            flashcardSettings.setShowTranslationAtOnce(showTranslationSwitch.isChecked());
            flashcardSettings.setAutoTts(autoTtsSwitch.isChecked());
        }

        this.selectedCategories = selectedCategories;

        // Permission is requested only on Android 13 and later, only when it is currently denied,
        // and only in HANDS_FREE; in every other case browsing starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
                && mode == DeckKey.HANDS_FREE) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            startBrowseActivity(selectedCategories);
        }
    }

    private void startLearningFlow(View view) {
        // Saving and launching wait for the TTS check, which may show a dialog and then run
        // saveAndStart later, or not at all.
        checkTtsAndRun(this::saveAndStart);
    }

    /**
     * Opens the system text-to-speech settings through its action string. If starting it throws,
     * the exception is reported instead of escaping.
     */
    private void openTtsSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        try {
            startActivity(intent);
        } catch (Exception e) {
            errorReporter.recordException2(e);
        }
    }

    /**
     * @param runnable What will be run when it's determined that tts can be used
     */
    private void checkTtsAndRun(Runnable runnable) {
        // MANUAL skips the check entirely. Otherwise the device-locale check runs first and names
        // the region's language, then the app-locale check names the native language. A failing
        // check shows a warning whose buttons run the action anyway, open TTS settings, or dismiss
        // without running it.
        if (mode == DeckKey.MANUAL) {
            runnable.run();
            return;
        }

        DialogInterface.OnClickListener ttsSettingsListener = this::openTtsSettings;
        if (!ttsChecker.isDeviceLocaleSupported()) {
            String programLanguageLocale = WordTextUtils.getLocale(languageRepository.getRegion()).getDisplayLanguage();
            DialogUtils.showDialog(getString(StringIds.common_warning),
                    getString(StringIds.tts_not_available_for_language, programLanguageLocale),
                    getString(StringIds.btn_start_anyway), getString(StringIds.btn_go_to_settings), getString(StringIds.common_cancel),
                    (dialog, which) -> runnable.run(), ttsSettingsListener, (dialog, which) -> dialog.dismiss(),
                    dialog -> {
                    }, this);
            return;
        }
        if (!ttsChecker.isAppLocaleSupported()) {
            String nativeLanguageLocale = languageRepository.getNativeLanguage().getLocale().getDisplayLanguage();
            DialogUtils.showDialog(getString(StringIds.common_warning),
                    getString(StringIds.tts_not_available_for_language, nativeLanguageLocale),
                    getString(StringIds.btn_start_anyway), getString(StringIds.btn_go_to_settings), getString(StringIds.common_cancel),
                    (dialog, which) -> runnable.run(), ttsSettingsListener, (dialog, which) -> dialog.dismiss(),
                    dialog -> {
                    }, this);
            return;
        }
        runnable.run();
    }

    /**
     * The granted flag is not read: browsing starts either way, using the keys stored in
     * saveAndStart.
     */
    private void onNotificationPermissionResult(Boolean granted) {
        startBrowseActivity(selectedCategories);
    }

    /**
     * For any mode other than MANUAL, both switch-derived flags are forced true because those
     * switches are hidden. Delays come from the sliders' current option values. The setup screen
     * finishes right after the launch.
     */
    private void startBrowseActivity(List<String> categoryKeys) {
        startActivityForResult(BrowseFlashcardsActivity.newIntent(this, categoryKeys,
                        mode != DeckKey.MANUAL || !showTranslationSwitch.isChecked(), firstLanguageIndex != 0,
                        wordStatuses, mode != DeckKey.MANUAL || autoTtsSwitch.isChecked(),
                        (int) translationDelaySlider.getCurrentValue().value,
                        (int) swipeDelaySlider.getCurrentValue().value, mode),
                LEARN_WORDS_REQUEST_CODE);
        finish();

    }
}
