/*
 * Drives the swipe-to-learn screen. A card deck shows the presenter's current word, and left and
 * right swipes become status changes on the presenter. Non-word states such as goal, limit, rating
 * or empty screens appear as a single child fragment in a background container. The presenter
 * calls back through the WordView methods, chiefly applyAction, which swaps that child fragment
 * and toggles the deck and progress bar. Card events arrive through WordCardListener and deck
 * events through deckListener and DeckCallbacks, and all of them read or change the presenter's
 * paused flag. The study mode is fixed in onCreate and passed to the presenter's status and
 * loading calls, while loadWordIfNone is the shared guard that requests a word only when none is
 * current and none is loading.
 */
package ru.prideren.englishwords.word;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import javax.inject.Inject;

import app.analytics.Analytics;
import app.ui.WordPictureLoader;
import app.ui.base.PresenterActivity;
import app.catalog.DailyLimitInfo;
import app.catalog.WordStatus;
import cards.CardDisplayOptions;
import goal.EmptyStateFragment;
import app.ui.goal.GoalReachedFragment;
import app.ui.goal.GoalReviewFragment;
import goal.RatingFragment;
import app.language.LanguageProfile;
import mainui.MainBottomCallback;
import app.prefs.AppSettings;
import app.prefs.GoalDialogPrefs;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.DefaultValues;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.product.PremiumFragment;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity;
import ru.prideren.englishwords.share.ShareActivity;
import ru.prideren.englishwords.widget.AnimatedProgressView;
import ru.prideren.englishwords.widget.NiceAlertDialog;
import ru.prideren.englishwords.widget.ToastHelper;
import ru.prideren.englishwords.widget.WordCardView;
import study.StudyMode;
import study.StudySession;
import app.ui.DialogUtils;
import app.ui.LinkUtils;
import app.ui.ProgressDialogHelper;
import app.ui.RobotoTypefaces;
import app.ui.SpeechPlayer;
import app.ui.WordTextUtils;
import ru.prideren.data.entities.db.Category;
import valterex.WordCardViewHolder;
import valterex.WordStatusResources;

/**
 * Serves both as the view handed to PresenterActivity and as the listener for each empty-state,
 * goal, rating and review child fragment that applyAction creates.
 */
public class WordSwipeFragment extends PresenterActivity<WordView, WordLearningPresenter> implements WordView,
        EmptyStateFragment.EmptyStateListener, GoalReachedFragment.GoalReachedListener,
        RatingFragment.RatingListener, GoalReviewFragment.GoalReviewListener {

  /**
   * The injected fields are package-private, so WordSwipeFragmentMembersInjector can assign them
   * and WordCardListener can read analytics, speechPlayer and settings directly.
   */
  @Inject Analytics analytics;
  @Inject SpeechPlayer speechPlayer;
  @Inject CardDisplayOptions cardAnimator;
  @Inject RobotoTypefaces typefaces;
  @Inject AppSettings settings;
  @Inject GoalDialogPrefs goalDialogPrefs;
  @Inject WordPictureLoader pictureLoader;
  @Inject RemoteConfigReader remoteConfig;
  @Inject WordStatusMessageProvider statusMessageProvider;

  private WordCardDeckView cardDeck;
  private MainBottomCallback hostListener;
  private AnimatedProgressView progressView;
  private TextView progressText;
  private ProgressDialogHelper loadingHelper;

  /**
   * This is the only child fragment shown in the background container, or null. applyAction
   * removes it before choosing the next one, and updateTimer and onResume inspect its type.
   */
  private Fragment currentFragment;
  /**
   * Set once in onCreate and never null afterwards, because a missing argument falls back to
   * SMART.
   */
  private StudyMode mode;
  /**
   * Starts false and is changed only through setSwipeEnabled; it gates automatic playback in
   * tryAutoAdvance.
   */
  private boolean swipeEnabled;

  /**
   * Both page callbacks first clear the pause flag and stop if no word is current, so a swipe with
   * nothing loaded only unpauses. Otherwise they log the direction, reset the host and apply the
   * status change.
   */
  private final WordCardDeckView.DeckListener deckListener = new WordCardDeckView.DeckListener() {
    @Override
    public void onLeftPageSelected() {
      presenter.setPaused(false);
      if (presenter.getCurrentWord() == null) return;

      analytics.logWordSwipe(WordStatusResources.getStatusKey(presenter.getCurrentWord()), true);
      if (hostListener != null) hostListener.onReset();
      handleSwipe(true);
    }

    @Override
    public void onRightPageSelected() {
      presenter.setPaused(false);
      if (presenter.getCurrentWord() == null) return;

      analytics.logWordSwipe(WordStatusResources.getStatusKey(presenter.getCurrentWord()), false);
      if (hostListener != null) hostListener.onReset();
      handleSwipe(false);
    }

    // направление свайпа учитывает настройку инверсии
    private void handleSwipe(boolean swipeLeft) {
      // The first branch runs when the swipe direction and the inversion setting disagree. For
      // example, a NEW word swiped left with inversion off is marked already known, while the same
      // swipe with inversion on restarts it. Every case then pauses the presenter until a page
      // selection or onWordShown clears the flag.
      boolean swipeInverted = settings.isInvertedSwipes();
      if ((swipeLeft && !swipeInverted) || (!swipeLeft && swipeInverted)) {
        switch (presenter.getCurrentWord().getStatusEnum()) {
          case NEW:
            presenter.markWordAlreadyKnown(mode);
            presenter.setPaused(true);
            break;
          case NEW_IN_PROGRESS:
            presenter.markWordLearned(mode);
            presenter.setPaused(true);
            break;
          default:
            presenter.markWordRepeated(mode);
            presenter.setPaused(true);
        }
      } else {
        switch (presenter.getCurrentWord().getStatusEnum()) {
          case NEW:
            presenter.restartWord(mode);
            presenter.setPaused(true);
            break;
          case NEW_IN_PROGRESS:
            presenter.markWordInProgress(mode);
            presenter.setPaused(true);
            break;
          default:
            presenter.markWordReviewed(mode);
            presenter.setPaused(true);
        }
      }
    }
  };

  /**
   * Both objects are built with this at construction time, so they hold the fragment for its whole
   * life. The deck only receives cardListener in onViewCreated.
   */
  private final WordCardView.CardActions cardListener = new WordCardListener(this);
  private final ShowcaseController autoAdvancer = new ShowcaseController(this);
  /**
   * Remembers the hint of the last TextModeAction so that handleEmptyAction knows what the
   * empty-state button does. It stays NONE until such an action arrives.
   */
  private WordStatusMessageProvider.StatusHint emptyAction = WordStatusMessageProvider.StatusHint.NONE;
  /**
   * Registered in a field initializer because AndroidX requires registerForActivityResult to be
   * called before the fragment is created. The grant result is passed to discardBoolean.
   */
  private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> discardBoolean(granted));

  /**
   * Plays the current word only when swipes are enabled, auto TTS is on, a card holder exists and
   * its speak button is visible. It is called after applyAction shows a word and from
   * WordCardListener when a card is shown online.
   */
  final void tryAutoAdvance() {
    WordCardViewHolder holder = cardDeck.getWordHolder();
    if (isSwipeEnabled() && settings.isEnableAutoTts() && holder != null && holder.speakButton.getVisibility() == View.VISIBLE) {
      saveWordResult(true);
    }
  }

  /**
   * The mode is stored under the "mode" key that onCreate reads back. Passing null leaves the
   * fragment in SMART mode.
   */
  public static WordSwipeFragment newInstance(StudyMode mode) {
    WordSwipeFragment fragment = new WordSwipeFragment();
    Bundle args = new Bundle();
    args.putSerializable("mode", mode);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Forwards to setLoading only when the host implements MainBottomCallback.
   */
  private void setHostFlag(boolean value) {
    if (hostListener != null)
      hostListener.setLoading(value);
  }

  /**
   * Needs both a context and an attached view, because the window token comes from the fragment's
   * root view. Without either it does nothing.
   */
  final void hideKeyboard() {
    Context context = getContext();
    View view = getView();
    if (context != null && view != null) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm == null) return;
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  private void reloadWords() {
    presenter.scheduleReviewLater(mode);
  }

  /**
   * Bound to the reset-status action for words that are not NEW. The presenter acts on its current
   * word, and the argument only supplies the analytics key.
   */
  private void moveWordToLearned(Word editedWord) {
    analytics.logResetProgressWord(WordStatusResources.getStatusKey(editedWord));
    presenter.suspendCurrentWord();
  }

  /**
   * text is the value picked in the copy action and is handed to assignToCategory;
   * onCategoryAssigned later shows the confirmation toast.
   */
  private void updateWordText(Word word, String text) {
    analytics.logCopyToMyWords(WordStatusResources.getStatusKey(word));
    presenter.assignToCategory(text);
  }

  private void reportWordMistake(Word word) {
    analytics.logReportMistake(WordStatusResources.getStatusKey(word));
    // Passes the word and its translation in the user's native language to the report screen.
    startActivity(ReportWordMistakeActivity.createIntent(requireContext(), word.getWord(), settings.getNativeLanguage().getTranslation(word)));
  }

  private void openEditWord(Word word) {
    analytics.logWordEditOpen(WordStatusResources.getStatusKey(word));
    // The edit intent is built from the presenter's current word and started with request code 2.
    startActivityForResult(EditWordActivity.createEditIntent(getContext(), presenter.getCurrentWord()), 2);
  }

  private void confirmWordRemoval(Word word, DialogInterface dialog, int which) {
    analytics.logWordRemove(WordStatusResources.getStatusKey(word));
    presenter.deleteCurrentWord();
  }

  private void askRemoveWord(Word word) {
    String title = getString(StringIds.word_dialog_action_remove_confirmation);

    // Removal runs only from the positive button. Cancel has no listener, so dismissing the dialog
    // leaves the word in place.
    DialogUtils.showDialogWithNegative(null, title, getString(StringIds.btn_yes),
            getString(StringIds.common_cancel), (dialog, which) -> confirmWordRemoval(word, dialog, which), null, getContext());
  }

  private void requestNotificationPermission(DialogInterface dialog) {
    // на Android 13+ запрашиваем разрешение на уведомления, если его нет
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Only a denied state launches the request, so once the permission is granted this path no
      // longer prompts.
      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
      }
    }
  }

  private static void discardBoolean(Boolean value) {

  }

  /**
   * Static entry points for the valterex listener classes, which stand for the lambdas above.
   */
  public static void acceptBoolean(Boolean value) {
    discardBoolean(value);
  }

  /**
   * Lets code outside the instance trigger the same permission request that
   * showFirstLearnedWordHint attaches to its dialog.
   */
  public static void dismissNotificationDialog(WordSwipeFragment fragment, DialogInterface dialog) {
    fragment.requestNotificationPermission(dialog);
  }

  public static void updateWordTextAction(WordSwipeFragment fragment, Word word, String text) {
    fragment.updateWordText(word, text);
  }

  public static void moveWordToLearnedAction(WordSwipeFragment fragment, Word word) {
    fragment.moveWordToLearned(word);
  }

  public static void reloadWordsAction(WordSwipeFragment fragment) {
    fragment.reloadWords();
  }

  /**
   * After a deletion the next word is requested, provided the presenter no longer reports a
   * current word and is not loading.
   */
  @Override
  public void onWordDeleted() {
    loadWordIfNone();
  }

  /**
   * Only a GoalReviewFragment child has a repeat hint to refresh. With any other child, or with
   * none, the call is ignored.
   */
  @Override
  public void updateTimer() {
    if (currentFragment != null && currentFragment instanceof GoalReviewFragment) {
      GoalReviewFragment goalReviewFragment = (GoalReviewFragment) currentFragment;
      goalReviewFragment.updateRepeatHint();
    }
  }

  @Override
  public void onReviewRequested() {
    if (getActivity() instanceof WordSwipeHost) {
      ((WordSwipeHost) getActivity()).showReviewWords();
    }
  }

  @Override
  public void handleEmptyAction() {
    // Uses the same hint ordinals as the TextModeAction branch of applyAction. Ordinal 0, shown
    // with the learn-new-words caption, asks the host for new words. Ordinal 1, shown with the
    // choose-categories caption, opens category selection. Any other value got no caption and does
    // nothing.
    switch (emptyAction.ordinal()) {
      case 0:
        if (getActivity() instanceof WordSwipeHost) {
          ((WordSwipeHost) getActivity()).showNewWords();
        }
        break;
      case 1:
        startActivity(SelectCategoriesActivity.createIntent(getContext()));
        break;
      default:
    }
  }

  @Override
  public void onPremiumActivated() {
    loadWordIfNone();
  }

  /**
   * Nothing in this class calls this setter, so the flag stays false until the owner sets it, and
   * until then tryAutoAdvance never plays anything.
   */
  public void setSwipeEnabled(boolean swipeEnabled) {
    this.swipeEnabled = swipeEnabled;
  }

  public boolean isSwipeEnabled() {
    return swipeEnabled;
  }

  WordCardViewHolder getWordHolder() {
    return cardDeck.getWordHolder();
  }

  @Override
  public void refreshWord(StudySession vo) {
    cardDeck.bindWord(vo);
  }

  @Override
  public void onGoalUpdated(DailyLimitInfo limit, int score) {
    analytics.logDailyGoalReachedDialogIncrease();
    // Passes the current mode together with the new limit and score to the presenter.
    getPresenter().applyDifficulty(mode, limit, score);
  }

  @Override
  public void onActionSelected(RatingFragment.RatingAction a) {
    getPresenter().handleRatingAction(mode, getActivity(), a);
  }

  @Override
  public void onShareRequested(DailyLimitInfo limit) {
    // The goal is passed twice: once to pick the plural form and once as the format argument. A
    // goal of 20, for example, selects the form for 20 and fills 20 into the template.
    int progress = limit.getGoal();
    String text = LinkUtils.quantityText(requireContext(), LanguageProfile.of(WordTextUtils.getEmptyString()).getLocale(),
            StringIds.share_screen_text_template_goal, progress, progress);
    analytics.logDailyGoalReachedDialogShareClicked();
    startActivity(ShareActivity.createIntent(getContext(), text));
  }

  @Override
  public void onFinished() {
    requireActivity().finish();
  }

  @Override
  public void applyAction(WordView.Action a, boolean animateTransition) {
    // отключаем предыдущий фрагмент
    if (currentFragment != null) {
      // commitNowAllowingStateLoss removes the old child synchronously, before a new one is added,
      // and still works after the state has been saved.
      getChildFragmentManager().beginTransaction().remove(currentFragment).commitNowAllowingStateLoss();
      currentFragment = null;
    }
    hideKeyboard();
    // A RangeAction shows a study card. Every other action makes the deck invisible, keeping its
    // layout space, and unpauses the presenter.
    if (a instanceof RangeAction) {
      cardDeck.setVisibility(View.VISIBLE);
      RangeAction range = (RangeAction) a;
      cardDeck.showWord(range.session);

      // The progress bar appears only when both bounds are set, the mode is not SMART and
      // DefaultValues.falseValue is false.
      if (range.from != null && range.to != null && mode != null && mode != StudyMode.SMART && !DefaultValues.falseValue) {
        int reviews = range.from.intValue();
        int goal = range.to.intValue();
        // The maximum is raised to at least the count, so passing the goal shows a full bar. For
        // example, from 12 and to 10 gives 12 of 12, while 3 and 10 gives 3 of 10.
        progressView.setProgress(reviews, Math.max(reviews, goal), true);
        // NEW_ONLY mode uses the memorized-words plural and other modes the reviewed-words one;
        // both use the count as quantity and as argument.
        progressText.setText(mode == StudyMode.NEW_ONLY
                ? getResources().getQuantityString(StringIds.achieved_goal_new_words_memorized, reviews, reviews)
                : getResources().getQuantityString(StringIds.achieved_goal_words_reviewed, reviews, reviews));
        progressView.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
      } else {
        progressView.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
      }
      setHostFlag(range.flag);
      // With a word now on screen, automatic playback and the swipe-hint schedule may start.
      tryAutoAdvance();
      autoAdvancer.scheduleSwipeHints();
    } else {
      cardDeck.setVisibility(View.INVISIBLE);
      getPresenter().setPaused(false);
    }

    // Each remaining action type picks one child fragment. A type matched by none of these checks
    // leaves currentFragment null, and nothing is added.
    if (a instanceof NoneAction) {
      currentFragment = RatingFragment.newInstance();
    } else if (a instanceof WordRemovedAction) {
      WordRemovedAction action = (WordRemovedAction) a;
      currentFragment = GoalReachedFragment.newInstance(action.info, action.flag, true);
    } else if (a instanceof WordChangedAction) {
      WordChangedAction action = (WordChangedAction) a;
      currentFragment = GoalReachedFragment.newInstance(action.info, action.flag, false);
    } else if (a instanceof FlagAction) {
      analytics.logLimitReachedScreenShown();
      FlagAction action = (FlagAction) a;
      currentFragment = PremiumFragment.newInstance(action.flag, false, getString(StringIds.nothing_to_learn_reached_day_limit));
    } else if (a instanceof TextModeAction) {
      TextModeAction action = (TextModeAction) a;
      WordStatusMessageProvider.StatusHint hint = action.hint;
      String caption = null;
      // Ordinals 0 and 1 get a button caption. Any other hint leaves the caption null.
      switch (action.hint.ordinal()) {
        case 0:
          caption = getString(StringIds.btn_learn_new_words);
          break;
        case 1:
          caption = getString(StringIds.btn_choose_categories);
          break;
        default:
      }
      emptyAction = hint;
      currentFragment = EmptyStateFragment.newInstance(action.text, caption);
    } else if (a instanceof WordFlaggedAction) {
      WordFlaggedAction action = (WordFlaggedAction) a;
      DailyLimitInfo l = action.info;
      boolean reached = action.flag;
      // The WordFlaggedAction flag becomes the reached argument, whereas WordOnlyAction below
      // always passes false.
      currentFragment = GoalReviewFragment.newInstance(l, mode, l.getGoal(), reached);
    } else if (a instanceof WordOnlyAction) {
      WordOnlyAction action = (WordOnlyAction) a;
      DailyLimitInfo limit = action.info;
      currentFragment = GoalReviewFragment.newInstance(limit, mode, limit.getGoal(), false);
    }
    // Adding any child hides the progress bar again, even if the RangeAction branch has just shown
    // it.
    if (currentFragment != null) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      // Fade animations are applied only when the caller asks for an animated transition.
      if (animateTransition)
        transaction.setCustomAnimations(ru.prideren.polishwords.R.anim.fade_in, ru.prideren.polishwords.R.anim.fade_out);
      transaction.add(ViewIds.background_fragment_container, currentFragment).commitNowAllowingStateLoss();
      progressView.setVisibility(View.GONE);
      progressText.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLearnNewWordsRequested() {
    if (getActivity() instanceof WordSwipeHost) {
      ((WordSwipeHost) getActivity()).showNewWords();
    }
  }

  @Override
  public void onCategoryAssigned(Word word, String details) {
    ToastHelper.showShortResToast(StringIds.word_dialog_notification_copied, getContext());
  }

  @Override
  public void showFirstLearnedWordHint() {
    // Skipped when the fragment is not attached. The dialog's callback runs
    // requestNotificationPermission.
    if (getActivity() == null) return;
    NiceAlertDialog.showAlert(requireContext(), "", getString(StringIds.memorize_hint_dialog_subtitle),
            getString(StringIds.memorize_hint_dialog_message), getResources().getDrawable(DrawableIds.ic_mission),
            dialog -> requestNotificationPermission(dialog));
  }

  @Override
  public void showCategories(StudySession selectedWord, List<Category> allCategories) {
    Word word = selectedWord.getWord();
    ActionsDialogBuilder builder = new ActionsDialogBuilder(getContext());
    // NEW words get a postpone action and all other words a reset-status action. Copy, edit and
    // remove are always added, and report-mistake only when hasUnlearned is true.
    if (selectedWord.getWord().getStatusEnum() == WordStatus.NEW) {
      builder.addPostponeAction(() -> reloadWords());
    } else {
      builder.addResetStatusAction(() -> moveWordToLearned(word));
    }
    builder.addCopyAction(allCategories, settings.getNativeLanguage(), text -> updateWordText(word, text));
    if (selectedWord.hasUnlearned()) {
      builder.addReportMistakeAction(() -> reportWordMistake(word));
    }
    builder.addEditAction(() -> openEditWord(word))
            .addRemoveAction(() -> askRemoveWord(word))
            .show(settings.getNativeLanguage());
  }

  @Override
  public void updateWord(StudySession statistics) {
    // Confirms the reset with a toast and rebinds the card in place rather than loading a new
    // word.
    ToastHelper.showShortResToast(StringIds.word_dialog_notification_reset, getContext());
    cardDeck.refreshWord(statistics);
  }

  @Override
  public void setLoading(boolean value) {
    loadingHelper.setShowing(value);
  }

  @Override
  public void onError(Throwable e) {
    // Shows the throwable's localized message in a dialog with a single OK button.
    DialogUtils.showMessageDialog(getString(StringIds.error), e.getLocalizedMessage(), getString(android.R.string.ok), null, getContext());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // hostListener stays null for hosts that do not implement MainBottomCallback, and each use
    // checks for that.
    if (context instanceof MainBottomCallback)
      hostListener = (MainBottomCallback) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before the base onCreate, so the injected fields are already set while it
    // executes.
    getAppComponent().inject(this);
    super.onCreate(null);
    if (getArguments() != null) {
      if (getArguments().containsKey("mode")) {
        mode = (StudyMode) getArguments().getSerializable("mode");
      }
    }
    // A missing argument or key leaves mode null, so it defaults to SMART. Later code relies on
    // this, for example mode.ordinal() in onViewCreated.
    if (mode == null) {
      mode = StudyMode.SMART;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_word_swipe, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadingHelper = new ProgressDialogHelper(getActivity());
    cardDeck = view.findViewById(ViewIds.word_card_deck_view);
    // The deck gets its listeners, settings and loaders here, before any word is requested below.
    cardDeck.configure(typefaces, settings, cardListener, deckListener, new DeckCallbacks(), pictureLoader, cardAnimator);
    progressView = view.findViewById(ViewIds.progress_view);
    progressText = view.findViewById(ViewIds.progress_text);
    // Ordinal 0 hides the progress bar, while 1 and 2 only change its highlight colour. Every mode
    // then requests a word.
    switch (mode.ordinal()) {
      case 0:
        progressView.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        loadWordIfNone();
        break;
      case 1:
        progressView.setHighlightSegmentColor(ColorRes.chartCategoryWordLearned);
        loadWordIfNone();
        break;
      case 2:
        progressView.setHighlightSegmentColor(ColorRes.chartCategoryWordNewInProgress);
        loadWordIfNone();
        break;
      default:
        loadWordIfNone();
    }
  }

  /**
   * Shared by view creation, resume, deletion, premium activation and activity results. The
   * null-word and loading checks stop these repeated calls from starting a second load, and a null
   * presenter makes it a no-op.
   */
  private void loadWordIfNone() {
    if (presenter != null) {
      if (presenter.getCurrentWord() == null && !presenter.isLoading()) {
        presenter.loadNextWord(mode);
      }
    }
  }

  /**
   * Logs a listen event and speaks the current word through speechPlayer; it does nothing when no
   * word is current. auto is true for playback from tryAutoAdvance and false for edits from
   * WordCardListener, and the last argument is its negation.
   */
  final void saveWordResult(boolean auto) {
    if (presenter != null && presenter.getCurrentWord() != null) {
      analytics.logWordListen(WordStatusResources.getStatusKey(presenter.getCurrentWord()), auto);
      Word word = presenter.getCurrentWord();
      speechPlayer.speakText(word.getWord(), word.getId(), true, !auto);
    }
  }

  final void showKeyboard(EditText view) {
    Context context = getContext();
    if (context == null) return;
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) return;
    // SHOW_IMPLICIT asks for the keyboard without forcing it. A missing context or input manager
    // makes the call return quietly.
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  @Override
  public void onResume() {
    super.onResume();
    loadWordIfNone();
    // A PremiumFragment child at resume time triggers the in-app review request. Swipe hints are
    // rescheduled only when a card holder exists.
    if (currentFragment instanceof PremiumFragment) {
      getPresenter().requestInAppReview(requireActivity());
    }
    if (cardDeck.getWordHolder() != null) {
      autoAdvancer.scheduleSwipeHints();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart runs before onResume each time the fragment becomes visible, so hideCurrentWord
    // reaches the presenter before onResume calls loadWordIfNone.
    getPresenter().hideCurrentWord(mode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // Only OK results with request codes 1 or 3 request a word. Other codes, including the 2 used
    // by openEditWord, take no action here.
    switch (requestCode) {
      case 1:
      case 3:
        loadWordIfNone();
        break;
    }
  }

  /**
   * Implemented by the host activity. Every call site checks with instanceof, so a host without it
   * simply ignores these requests.
   */
  public interface WordSwipeHost {
    void showReviewWords();

    void showNewWords();
  }

  /**
   * Maps the deck's busy state onto the presenter's paused flag, so setBusy and isBusy use the
   * same value that swipe handling sets.
   */
  private class DeckCallbacks implements WordCardDeckView.DeckDelegate {
    @Override
    public void onPrimaryAction() {
      presenter.markIntroShown();
    }

    @Override
    public boolean isActive() {
      // True only while the fragment is added to its activity.
      return WordSwipeFragment.this.isAdded();
    }

    @Override
    public void onSecondaryAction() {
      autoAdvancer.scheduleKeyboardHints();
    }

    @Override
    public void setBusy(boolean busy) {
      presenter.setPaused(busy);
    }

    @Override
    public void onWordShown() {
      presenter.setPaused(false);
    }

    @Override
    public boolean isBusy() {
      return getPresenter().isPaused();
    }
  }
}
