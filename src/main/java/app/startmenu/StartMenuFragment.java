/*
 * Drives a start screen that shows learning statistics, a daily goal, streaks, selected categories
 * and premium buttons, and launches the study, flashcard, share and purchase screens. The fragment
 * is the view half of a presenter pair: lifecycle hooks and the visibility hint ask the presenter
 * to load data, and the presenter answers through the show and on callbacks, which write into
 * views bound in onViewCreated and setupStatsViews. State shared across these callbacks lives in a
 * few fields: dailyGoal, streakStats and selectedPeriod. Those fields decide whether the goal
 * dialog may open, what sharing sends, and which period is loaded and charted. Click handlers
 * either start activities directly or open child dialogs whose results come back through the
 * listener interfaces the class implements.
 */
package app.startmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import app.analytics.Analytics;
import app.browse.DeckKey;
import ru.prideren.data.entities.db.Category;
import app.chart.DayLabelFormatter;
import app.chart.LeftAxisFormatter;
import app.chart.ShadowBarRenderer;
import app.chart.XAxisLabelRenderer;
import app.config.AppConfig;
import hirondelle.date4j.DateTime;
import app.goal.layout.LayoutSpec;
import app.goal.layout.TotalsInfo;
import app.goal.layout.StreakInfo;
import app.catalog.CategoryIconProvider;
import app.catalog.DailyLimitInfo;
import app.language.LanguageProfile;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardStatePrefs;
import app.premium.PurchaseSource;
import app.premium.SubscriptionPlan;
import app.promo.MemeglishPromoDialog;
import app.promo.SmartbookPromoDialog;
import app.res.ArrayRes;
import app.res.ColorRes;
import app.res.DefaultValues;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.CrashLogger;
import app.ui.DialogUtils;
import app.ui.EnumChoiceUtils;
import app.ui.LinkUtils;
import app.ui.SortingUtils;
import app.ui.ViewAnimations;
import app.ui.base.PresenterActivity;
import mainui.MainScreenCallback;
import study.StudyMode;
import study.StudyStats;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository2;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsActivity;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupActivity;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity;
import ru.prideren.englishwords.settings.DailyGoalDialogFragment;
import ru.prideren.englishwords.settings.SingleChoiceDialogFragment;
import ru.prideren.englishwords.share.ShareActivity;
import ru.prideren.englishwords.stats.GoalProgressView;
import ru.prideren.englishwords.stats.StreakProgressView;
import ru.prideren.englishwords.widget.AnimatedColorDrawable;
import ru.prideren.englishwords.widget.CategoryIconsGroupView;
import ru.prideren.englishwords.widget.CommonButton;
import ru.prideren.englishwords.word.WordStatusMessageProvider;
import ru.prideren.englishwords.word.activity.WordActivity;

/**
 * Besides being the presenter's view, the class listens for daily-goal and single-choice dialog
 * results, main-screen callbacks and bottom-bar height changes from the host activity.
 */
public class StartMenuFragment extends
    PresenterActivity<PremiumView, PremiumPresenter> implements PremiumView,
    DailyGoalDialogFragment.DailyGoalListener,
    SingleChoiceDialogFragment.SingleChoiceSelectListener, MainScreenCallback,
    MainActivityBase.BottomHeightListener {

  @Inject
  WordStatusMessageProvider statusMessageProvider;
  @Inject
  Analytics analytics;
  @Inject
  FlashcardStatePrefs flashcardStatePrefs;
  @Inject
  FlashcardSetupPrefs flashcardPreferences;
  /**
   * Starts at -1 as a "not loaded yet" marker, which showDailyGoalDialog uses to refuse opening;
   * showPlanDetails replaces it with the presenter's value, where null means no goal has been set.
   */
  private Long dailyGoal = -1L;
  /**
   * Null until showPlanDetails runs; onShareClicked does nothing while it is null.
   */
  private StreakInfo streakStats;
  private TextView periodTitle;
  private TextView periodValue;
  private View statsLayout;
  private TextView totalMemorizedValue;
  private TextView totalReviewedValue;
  private TextView totalCompletelyLearnedValue;
  private TextView totalAlreadyKnownValue;
  private TextView periodMemorizedValue;
  private TextView periodRepeatedValue;
  private TextView periodCompletelyLearnedValue;
  private TextView periodAlreadyKnownValue;
  private TextView memorizingValue;
  private BarChart statsChart;
  /**
   * Index into periodOptions and the stats_periods array; loadStatsForPeriod and the analytics
   * switch both treat 0 to 4 as the known periods. Being a field, it keeps its value when the view
   * is rebuilt, so setupStatsViews restores the same label.
   */
  private int selectedPeriod;
  private CategoryIconsGroupView categoryIconsView;

  private View headerView;
  private View headerShadow;
  private View topLogoView;
  private TextView shareButton;
  private View setGoalButton;
  private GoalProgressView goalProgressView;
  private View adjustGoalButton;
  private View adjustGoalClickableArea;
  private TextView goalTitle;
  private TextView goalCurrentProgressValue;
  private TextView goalValue;
  private StreakProgressView streakProgressView;
  private TextView currentStreakValue;
  private TextView recordStreakValue;
  private TextView currentStreakDaysLabel;
  private TextView recordStreakDaysLabel;
  private View completelyLearnedLegendContainer;
  /**
   * Rebuilt from the stats_periods string array in setupStatsViews; each option's value is its own
   * index, so a dialog position equals a selectedPeriod value.
   */
  private final List<EnumChoiceUtils.EnumChoice<Integer>> periodOptions =
      new ArrayList<>();
  @Inject
  AppSettings appSettings;
  /**
   * Both drawables are installed as view backgrounds in onViewCreated and are recolored together
   * by updateHeaderBackground when scrolling leaves or returns to the top.
   */
  private final AnimatedColorDrawable headerBackground =
      new AnimatedColorDrawable();
  private final AnimatedColorDrawable topBackground =
      new AnimatedColorDrawable();
  /**
   * Starts true to match the initial screenBackground colors set in onViewCreated, so the first
   * scroll event at the top changes nothing.
   */
  private boolean atTop = true;
  private View startTopView;
  private TextView selectedCategoriesTitle;
  @Inject
  CardDisplayOptions appAvailability;
  @Inject
  RemoteConfigReader promoConfig;
  private TextView spacedRepetitionSubtitle;
  private TextView learnNewWordsSubtitle;
  @Inject
  CrashLogger errorLogger;
  private View premiumButton;
  private CommonButton premiumDiscountButton;
  private View premiumDiscountRipple;
  private View premiumButtonOverlay;

  private void onHandsFreeClicked(View ignoredView) {
    analytics.logStartBrowseFlashcardsHandsFree();
    startFlashcardsMode(DeckKey.HANDS_FREE);
  }

  private void onMemeglishClicked(View ignoredView) {
    // If the companion app is installed it is opened directly; otherwise, or when there is no
    // context, a promo dialog is shown instead.
    if (getContext() != null &&
        AppConfig.isAppInstalled(
            "com.memeglish.learn.english.language.words.by.memes",
            getContext())) {
      LinkUtils.launchApp(getContext(),
          "com.memeglish.learn.english.language.words.by.memes");
    } else {
      MemeglishPromoDialog.newInstance("start_menu")
          .show(getChildFragmentManager(), "memeglish");
    }
  }

  /**
   * Value formatter for the stacked bar chart. Zero-height segments get no label. Other values are
   * looked up in the entry's data map, which showPeriodOptions fills with drawn height mapped to
   * real count, so a segment drawn taller than its count still shows the count, truncated to an
   * int. The entry's data must be that map and must contain the value.
   */
  private static String formatBarLabel(float value,
      Entry entry,
      int ignoredDataSet,
      ViewPortHandler ignoredHandler) {
    if (value != 0.0f) {
      Map<Float, Float> labels = (Map<Float, Float>)entry.getData();
      return String.valueOf((int)(float)labels.get(value));
    } else {
      return "";
    }
  }

  /**
   * Resumes an existing flashcard session with the stored settings. For the hands-free deck the
   * translation is always hidden at first and text-to-speech is always on, whatever the
   * preferences say. The third flag is true when the saved first-word selection index is anything
   * other than 0.
   */
  private void startBrowseFlashcards(DeckKey deckKey,
      DialogInterface dialog,
      int ignoredWhich) {
    Context context = getContext();
    startActivity(BrowseFlashcardsActivity.newIntent(context,
        flashcardPreferences.getSelectedCategories(deckKey),
        deckKey == DeckKey.HANDS_FREE ||
            !flashcardPreferences.isShowTranslationAtOnce(),
        flashcardPreferences.getFirstWordSelectionIndex(deckKey) != 0,
        flashcardPreferences.getSelectedWordStatuses(deckKey),
        deckKey == DeckKey.HANDS_FREE ||
            flashcardPreferences.isAutoTts(),
        flashcardPreferences.getTranslationDelayMillis(),
        flashcardPreferences.getSwipeDelayMillis(),
        deckKey));
  }

  private void startFlashcardSetup(DeckKey deckKey,
      DialogInterface dialog,
      int ignoredWhich) {
    // Saved session state is dropped first so the setup screen starts a fresh session rather than
    // resuming the old one.
    flashcardStatePrefs.clear(deckKey);
    startActivity(BrowseFlashcardsSetupActivity.createIntent(getContext(),
        deckKey));
  }

  /**
   * Maps the selected period index to the presenter load call: 0 to 7 days, 1 to 30 days, 2 to 90
   * days, 3 to the current month, 4 to loadOffers. Any other index loads nothing. Results arrive
   * later through showPeriodOptions.
   */
  private void loadStatsForPeriod() {
    switch (selectedPeriod) {
    case 0:
      getPresenter().loadSevenDayPlan();
      break;
    case 1:
      getPresenter().loadThirtyDayPlan();
      break;
    case 2:
      getPresenter().loadNinetyDayPlan();
      break;
    case 3:
      getPresenter().loadCurrentMonthPlan();
      break;
    case 4:
      getPresenter().loadOffers();
      break;
    default:
      break;
    }
  }

  /**
   * Showing makes only the main button visible; the discount button, overlay and ripple appear
   * only through showDiscount. Hiding clears all four views. INVISIBLE keeps their layout space,
   * so the screen does not shift.
   */
  private void setPremiumButtonsVisible(boolean visible) {
    if (visible) {
      premiumButton.setVisibility(View.VISIBLE);
    } else {

      premiumButton.setVisibility(View.INVISIBLE);
      premiumDiscountButton.setVisibility(View.INVISIBLE);
      premiumButtonOverlay.setVisibility(View.INVISIBLE);
      premiumDiscountRipple.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Collects the option labels in order and adds a single-choice dialog under the given tag.
   * onSingleChoiceSelected later dispatches on that same tag. commitAllowingStateLoss lets the
   * transaction go through even after the fragment's state has been saved, at the cost of losing
   * the dialog if the state is restored.
   */
  private <T> void showPeriodDialog(
      List<EnumChoiceUtils.EnumChoice<T>> options,
      int selectedPosition,
      String id) {
    ArrayList<String> labels = new ArrayList<>(options.size());
    for (EnumChoiceUtils.EnumChoice<T> option : options) {
      labels.add(option.getLabel());
    }
    getChildFragmentManager().beginTransaction().add(
        SingleChoiceDialogFragment.newInstance(labels, selectedPosition),
        id).commitAllowingStateLoss();

  }

  private void showDailyGoalDialog() {
    // Blocks the dialog until showPlanDetails has delivered a goal. A null goal, meaning not set,
    // passes this check, so the dialog can be used to set a first goal.
    if (dailyGoal != null && dailyGoal == -1L) {
      return;
    }
    new DailyGoalDialogFragment().show(getChildFragmentManager(),
        "daily_goal_dialog");
  }

  private void startFlashcardsMode(DeckKey deckKey) {
    Integer currentWord = flashcardStatePrefs.getCurrentWordPos(deckKey);
    List<Long> loadedWordIds = flashcardStatePrefs.getLoadedWordIds(deckKey);

    // A session counts as active when a saved position exists and still points inside the saved
    // word list. For example, position 12 with 40 loaded ids is active, while position 40 with 40
    // ids is finished. An active session gets a dialog offering to continue or start over; the
    // lambdas route to the two helpers above.
    if (currentWord != null && loadedWordIds != null &&
        currentWord < loadedWordIds.size()) {
      DialogUtils.showDialogWithNegative(
          getString(StringIds.browse_flashcards_active_session_dialog_title),
          getString(
              StringIds.browse_flashcards_active_session_dialog_message),
          getString(StringIds.btn_yes),
          getString(StringIds.btn_browse_flashcards_start_new_session),
          (dialog, which) -> startBrowseFlashcards(deckKey, dialog, which),
          (dialog, which) -> startFlashcardSetup(deckKey, dialog, which),
          getContext());
      return;
    }

    // no active session - start new one
    flashcardStatePrefs.clear(deckKey);
    startActivity(BrowseFlashcardsSetupActivity.createIntent(getContext(),
        deckKey));
  }

  private void updateHeaderBackground(boolean atTop) {
    // Scroll events arrive continuously; returning early when the state is unchanged stops the
    // color animations from restarting on every pixel.
    if (atTop == this.atTop) {
      return;
    }
    this.atTop = atTop;
    int color = getResources().getColor(
        atTop ? ColorRes.screenBackground : ColorRes.screenForeForeground);
    headerBackground.animateToColor(color, true);
    topBackground.animateToColor(color, true);
    // The shadow fades in over 300 ms once content scrolls under the header and fades out when
    // back at the top.
    headerShadow.animate().alpha(atTop ? 0.0f : 1.0f).setDuration(300L);
  }

  private void onPeriodClicked(View ignoredView) {
    showPeriodDialog(periodOptions, selectedPeriod, "period_selection");
  }

  private void onSetGoalClicked(View ignoredView) {
    showDailyGoalDialog();
  }

  private void onAdjustGoalClicked(View ignoredView) {
    showDailyGoalDialog();
  }

  private void onSmartbookClicked(View ignoredView) {
    if (getContext() != null &&
        AppConfig.isAppInstalled("com.kursx.smartbook", getContext())) {
      LinkUtils.launchApp(getContext(), "com.kursx.smartbook");
    } else {
      SmartbookPromoDialog.newInstance("start_menu")
          .show(getChildFragmentManager(), "smartbook");
    }
  }

  private void onPremiumClicked(View ignoredView) {
    startActivity(ProductActivity.createIntent(requireContext(), false));
  }

  private void onShareClicked(View ignoredView) {
    // Copied to a local so the null check and the read use the same reference.
    StreakInfo streakStats = this.streakStats;
    if (streakStats == null) {
      return;
    }
    int recordStreak = streakStats.getRecordStreak();
    // The record streak is passed twice, once to choose the plural form and once as the format
    // argument, in the user's UI-language locale.
    String shareText = LinkUtils.quantityText(requireContext(),
        LanguageProfile.forLanguage(appSettings.getUiLanguage()).getLocale(),
        StringIds.share_screen_text_template_streak, recordStreak,
        recordStreak);
    startActivity(ShareActivity.createIntent(requireContext(), shareText));
  }

  private void onSelectCategoriesClicked(View ignoredView) {
    analytics.logStartSelectCategories();
    startActivity(SelectCategoriesActivity.createIntent(requireContext()));
  }

  private void onSmartModeClicked(View ignoredView) {
    analytics.logStartSmartMode();
    startActivity(WordActivity.createIntent(requireContext(),
        StudyMode.SMART));
  }

  private void onNewWordsClicked(View ignoredView) {
    analytics.logStartLearnNewWords();
    startActivity(WordActivity.createIntent(requireContext(),
        StudyMode.NEW_ONLY));
  }

  private void onSpacedRepetitionClicked(View ignoredView) {
    analytics.logStartSpacedRepetition();
    startActivity(WordActivity.createIntent(requireContext(),
        StudyMode.REVIEW_ONLY));
  }

  private void onReviewWordsClicked(View ignoredView) {
    analytics.logStartBrowseFlashcardsManual();
    startFlashcardsMode(DeckKey.MANUAL);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void showPlanDetails(Long dailyGoal,
      DailyLimitInfo dailyLimitInfo, StreakInfo streakStats,
      List<LayoutSpec> layoutSpecs) {
    // Stored before anything else so the goal dialog and sharing work as soon as this callback has
    // run.
    this.dailyGoal = dailyGoal;
    this.streakStats = streakStats;

    // Show share button if the record streak is longer than one day
    if (streakStats.getRecordStreak() > 1) {
      if (!DefaultValues.falseValue) {
        shareButton.setVisibility(View.VISIBLE);
      }
    }

    int dailyStatsMemorizedToday = dailyLimitInfo.getMemorizedToday();

    currentStreakValue.setText(
        String.valueOf(streakStats.getCurrentStreak()));
    recordStreakValue.setText(String.valueOf(streakStats.getRecordStreak()));

    int currentStreak = streakStats.getCurrentStreak();
    int recordStreak = streakStats.getRecordStreak();

    // A streak of 0 or 1 uses the plain "days" quantity string, and longer streaks use the "in a
    // row" variant. Both still pass the count for plural selection.
    currentStreakDaysLabel.setText(getResources().getQuantityText(
        currentStreak <= 1 ? StringIds.stats_streak_days
            : StringIds.stats_streak_days_in_row,
        currentStreak));
    recordStreakDaysLabel.setText(getResources().getQuantityText(
        recordStreak <= 1 ? StringIds.stats_streak_days
            : StringIds.stats_streak_days_in_row,
        recordStreak));

    // With no goal, the progress number and goal value are hidden, and the set-goal button
    // replaces the adjust controls. The progress is zeroed so no stale ring remains. The blank
    // text keeps the hidden view's height.
    if (dailyGoal == null) {
      goalTitle.setText(StringIds.stats_goal_not_set);
      goalCurrentProgressValue.setVisibility(View.INVISIBLE);
      goalValue.setVisibility(View.INVISIBLE);
      setGoalButton.setVisibility(View.VISIBLE);
      adjustGoalButton.setVisibility(View.INVISIBLE);
      adjustGoalClickableArea.setVisibility(View.INVISIBLE);
      goalCurrentProgressValue.setText(" ");
      goalProgressView.setProgress(0, 0);
    } else {
      goalTitle.setText(StringIds.stats_memorized_today);
      goalCurrentProgressValue.setVisibility(View.VISIBLE);
      goalValue.setVisibility(View.VISIBLE);
      setGoalButton.setVisibility(View.INVISIBLE);
      adjustGoalButton.setVisibility(View.VISIBLE);
      adjustGoalClickableArea.setVisibility(View.VISIBLE);

      goalCurrentProgressValue.setText(
          String.valueOf(dailyStatsMemorizedToday));
      // For example, 8 memorized today with a goal of 20 shows "8" and "/20", and the progress
      // view receives 8 of 20.
      goalValue.setText("/" + dailyGoal);
      goalProgressView.setProgress(dailyStatsMemorizedToday,
          dailyGoal.intValue());
    }

    // Today is truncated to midnight in the device's default time zone, so comparisons with each
    // day's header date ignore the time of day.
    DateTime today = DateTime.today(TimeZone.getDefault());
    today = today.truncate(DateTime.Unit.DAY);
    List<StreakProgressView.Day> days = new ArrayList<>(7);
    for (LayoutSpec layoutSpec : layoutSpecs) {
      StreakProgressView.DayStatus status;
      // Each spec's header date is classified as today, an earlier day (PAST) or a later day
      // (FUTURE).
      if (today.isSameDayAs(layoutSpec.getHeader())) {
        status = StreakProgressView.DayStatus.TODAY;
      } else if (today.gt(
          layoutSpec.getHeader().truncate(DateTime.Unit.DAY))) {
        status = StreakProgressView.DayStatus.PAST;
      } else {
        status = StreakProgressView.DayStatus.FUTURE;
      }

      // The fill ratio is columns divided by the goal. For example, 15 with a goal of 20 gives
      // 0.75. With a null or non-positive goal the ratio is 0, which avoids dividing by zero.
      days.add(new StreakProgressView.Day(
          layoutSpec.getHeader().getWeekDay(),
          (dailyGoal != null && dailyGoal > 0) ?
              (float)layoutSpec.getColumns() / dailyGoal : 0.0f,
          layoutSpec.hasColumns(),
          status
      ));
    }

    streakProgressView.setData(days);
  }

  @Override
  public void onDataLoaded() {

  }

  @Override
  public void onItemSelected(SubscriptionPlan plans, PurchaseSource option) {
    // The presenter can report a plan before the view exists. premiumButton is bound in
    // onViewCreated, so null means there are no views to update yet.
    if (premiumButton == null) {
      return;
    }

    if (DefaultValues.falseValue) {
      setPremiumButtonsVisible(false);
      return;
    }

    // Only the FREE plan shows the premium button and triggers the paywall; any other plan hides
    // all premium views.
    boolean value = true;
    if (plans != SubscriptionPlan.FREE) {
      value = false;
    }
    setPremiumButtonsVisible(value);

    if (value) {
      getPresenter().showPaywall(requireActivity());
    }

  }

  @Override
  public void showPlanList(List<Category> categories) {
    // Categories whose icon resource resolves to 0 are left out of the icon row and reported to
    // the crash logger with their name and id. The title count still includes them, because it
    // uses categories.size().
    List<Integer> iconIds = new ArrayList<>(categories.size());
    for (Category category : categories) {
      int iconId = CategoryIconProvider.getInstance().getIconRes(category);
      if (iconId != 0) {
        iconIds.add(iconId);
      } else {
        errorLogger.recordException2(
            new IllegalStateException("Category without icon selected. " +
                "Category: " +
                appSettings.getNativeLanguage().getCategoryName(category) +
                ", id: " + category.getId()));
      }
    }
    categoryIconsView.setIcons(iconIds);
    selectedCategoriesTitle.setText(
        getResources().getQuantityString(StringIds.selected_categories_hint,
            categories.size(), categories.size()));

    // An empty selection hides the icon row. Otherwise it fades in only when not already visible,
    // so repeated loads do not replay the animation.
    if (categories.isEmpty()) {
      categoryIconsView.setVisibility(View.GONE);
    } else {
      if (categoryIconsView.getVisibility() != View.VISIBLE) {
        ViewAnimations.fadeVisibility(categoryIconsView, true, 300L);
      }
    }
  }

  @Override
  public void onSingleChoiceSelected(SingleChoiceDialogFragment dialog,
      int selected) {
    // Dispatches on the tag given in showPeriodDialog. Other tags are ignored.
    switch (dialog.getTag()) {
    case "period_selection":
      selectedPeriod = selected;
      // The selected label goes to both period text views. The new index is stored before
      // loadStatsForPeriod reads it.
      String selectedLabel = periodOptions.get(selected).getLabel();
      periodValue.setText(selectedLabel);
      periodTitle.setText(selectedLabel);
      loadStatsForPeriod();

      // Logs the period in days for indices 0 to 3, logs -1 for index 4, and logs nothing for
      // other indices.
      switch (selectedPeriod) {
      case 0:
        analytics.logStatsView(7);
        break;
      case 1:
        analytics.logStatsView(30);
        break;
      case 2:
        analytics.logStatsView(90);
        break;
      case 3:
        analytics.logStatsView(365);
        break;
      case 4:
        analytics.logStatsView(-1);
        break;
      }

      break;
    default:
      break;
    }
  }

  @Override
  public void showDiscount(double discount) {
    // The discount is rounded to the nearest whole number for the corner label. For example, 33.4
    // becomes 33. All three discount views are shown together; setPremiumButtonsVisible(false)
    // hides them again.
    premiumDiscountButton.setText(getString(StringIds.premium_buy_full_version));
    premiumDiscountButton.setTopRightLabel(getString(StringIds.premium_product_subscription_saving,
        (int) Math.round(discount)));
    premiumDiscountButton.setVisibility(View.VISIBLE);
    premiumDiscountRipple.setVisibility(View.VISIBLE);
    premiumButtonOverlay.setVisibility(View.VISIBLE);
  }

  @Override
  public void showSelectedPlan(DailyLimitInfo dailyLimitInfo,
      StudyStats wordStatus) {
    // A null daily limit means there is no limit to report, so the subtitle is removed (GONE)
    // rather than left empty.
    if (dailyLimitInfo.getDailyLimit() != null) {
      // Show "Learn new words" subtitle with word counts
      learnNewWordsSubtitle.setText(getString(
          StringIds.stats_memorized_today_n_of_m,
          dailyLimitInfo.getMemorizedToday(), dailyLimitInfo.getDailyLimit()));
      learnNewWordsSubtitle.setVisibility(View.VISIBLE);
    } else {
      learnNewWordsSubtitle.setVisibility(View.GONE);
    }

    // Show "Spaced Repetition" subtitle
    String subtitle = statusMessageProvider.getStatusMessage(wordStatus,
        StudyMode.REVIEW_ONLY).text;
    spacedRepetitionSubtitle.setText(subtitle);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void showPeriodOptions(
      TotalsInfo statsSummary,
      List<LayoutSpec> layoutSpecs,
      StatsRepository2.StatsPeriod statsPeriod) {
    // The stats block is only ever faded in here, once any activity has been recorded; it is never
    // hidden by this method.
    boolean hasMemorizedWords =
        statsSummary.getTotalStats().getActivityCount() > 0;
    if (hasMemorizedWords) {
      ViewAnimations.fadeVisibility(statsLayout, true, 300L);
    }

    Context context = requireContext();

    int totalCompletelyLearned =
        statsSummary.getTotalStats().getCompletelyLearned();
    // With no completely learned words in total, both the total and period counts for that
    // category and its legend entry are removed from the layout.
    int visibility = totalCompletelyLearned == 0 ? View.GONE : View.VISIBLE;
    totalCompletelyLearnedValue.setVisibility(visibility);
    periodCompletelyLearnedValue.setVisibility(visibility);
    completelyLearnedLegendContainer.setVisibility(visibility);

    totalMemorizedValue.setText(
        String.valueOf(statsSummary.getTotalStats().getMemorized()));
    totalReviewedValue.setText(
        String.valueOf(statsSummary.getTotalStats().getReviewed()));
    totalCompletelyLearnedValue.setText(
        String.valueOf(statsSummary.getTotalStats().getCompletelyLearned()));
    totalAlreadyKnownValue.setText(
        String.valueOf(statsSummary.getTotalStats().getAlreadyKnown()));

    periodMemorizedValue.setText(
        String.valueOf(statsSummary.getPeriodStats().getMemorized()));
    periodRepeatedValue.setText(
        String.valueOf(statsSummary.getPeriodStats().getReviewed()));
    periodCompletelyLearnedValue.setText(
        String.valueOf(statsSummary.getPeriodStats().getCompletelyLearned()));
    periodAlreadyKnownValue.setText(
        String.valueOf(statsSummary.getPeriodStats().getAlreadyKnown()));

    memorizingValue.setText(
        getString(StringIds.stats_memorizing,
            statsSummary.getMemorizingCount()));

    // The tallest stacked bar sets the scale for the small-segment rule and for the zoom limits
    // below.
    int daysCount = layoutSpecs.size();
    int maxTotalSize = 0;
    for (LayoutSpec layoutSpec : layoutSpecs) {
      if (layoutSpec.getTotalSize() > maxTotalSize) {
        maxTotalSize = layoutSpec.getTotalSize();
      }
    }
    HashMap<Integer, DateTime> daySelectors = new HashMap<>();
    List<BarEntry> entries = new ArrayList<>();
    for (LayoutSpec layoutSpec : layoutSpecs) {
      // Bar x positions are 0, 1, 2, and so on in list order. daySelectors maps each position to
      // the spec's footer date for the x-axis label formatter.
      int position = entries.size();
      daySelectors.put(position, layoutSpec.getFooter());

      // The four values are stacked in this order and take the four colors set on the data set in
      // the same order.
      float[] layoutData = new float[] {
          layoutSpec.getMargin(),
          layoutSpec.getColumns(),
          layoutSpec.getRows(),
          layoutSpec.getGap()};

      // Small non-zero segments are raised to 10% so they stay visible;
      // the map keeps the real value for the label
      Map<Float, Float> labelsAlreadyKnown = new HashMap<>();
      // A positive segment smaller than a tenth of the tallest bar is redrawn at (value + max)
      // times 0.1. For example, with max 50, a segment of 3 (3/50 = 0.06) is drawn at 5.3. The map
      // records original to drawn values, and zeros and larger segments map to themselves.
      for (int i = 0; i < layoutData.length; i++) {
        if (layoutData[i] > 0 &&
            (layoutData[i]) / maxTotalSize < 0.1) {
          float height = layoutData[i] + maxTotalSize;
          labelsAlreadyKnown.put(layoutData[i], height * 0.1f);
          layoutData[i] = height * 0.1f;
        } else {
          labelsAlreadyKnown.put(layoutData[i], layoutData[i]);
        }
      }

      // The map is inverted to drawn to original, because the formatter only receives the drawn
      // value. For example, 5.3 maps back to 3.
      Map<Float, Float> labels = new HashMap<>();
      for (Float layoutValue : labelsAlreadyKnown.keySet()) {
        labels.put(labelsAlreadyKnown.get(layoutValue), layoutValue);
      }

      BarEntry entry = new BarEntry(position, layoutData);
      entry.setData(labels);
      entries.add(entry);
    }

    // The empty label matters little because the legend is disabled in setupStatsViews.
    // Highlighting is turned off, so tapping a bar selects nothing.
    BarDataSet dataSet = new BarDataSet(entries, "");
    dataSet.setValueTextSize(10.0f);
    dataSet.setValueTextColor(
        ContextCompat.getColor(context, ColorRes.chartLabel)
    );
    dataSet.setValueFormatter(StartMenuFragment::formatBarLabel);
    dataSet.setColors(
        ContextCompat.getColor(context,
            ColorRes.chartCategoryWordAlreadyKnown),
        ContextCompat.getColor(context,
            ColorRes.chartCategoryWordNewInProgress),
        ContextCompat.getColor(context, ColorRes.chartCategoryWordLearned),
        ContextCompat.getColor(context,
            ColorRes.chartCategoryWordCompletelyLearned)
    );
    dataSet.setHighlightEnabled(false);
    statsChart.setVisibility(View.VISIBLE);
    XAxis xAxis = statsChart.getXAxis();
    xAxis.setValueFormatter(
        new DayLabelFormatter(context, daySelectors, statsPeriod));

    BarData barData = new BarData(dataSet);
    // Period 0 draws its bars at half width.
    if (selectedPeriod == 0) {
      barData.setBarWidth(0.5f);
    }

    statsChart.setData(barData);
    // Zoom limits depend on the bar count: 90 or more bars allow 1x to 2x, 20 to 89 allow 1.5x to
    // 3x, and fewer than 20 lock the chart at 1x. For example, 30 bars get 1.5x to 3x.
    if (daysCount >= 90) {
      statsChart.getViewPortHandler().setMinimumScaleX(1.0f);
      statsChart.getViewPortHandler().setMaximumScaleX(2.0f);
    } else if (daysCount >= 20) {
      statsChart.getViewPortHandler().setMinimumScaleX(1.5f);
      statsChart.getViewPortHandler().setMaximumScaleX(3.0f);
    } else {
      statsChart.getViewPortHandler().setMinimumScaleX(1.0f);
      statsChart.getViewPortHandler().setMaximumScaleX(1.0f);
    }
    // Tall bars on a long range override the limits above. For example, 30 bars with a maximum of
    // 120 end up with 2x to 4x.
    if (maxTotalSize >= 100 && daysCount >= 20) {
      statsChart.getViewPortHandler().setMinimumScaleX(2.0f);
      statsChart.getViewPortHandler().setMaximumScaleX(4.0f);
    }
    statsChart.invalidate();
    // Scrolls toward the last bar so the most recent days are in view when zoomed. It is skipped
    // when there are no bars.
    if (daysCount > 0) {
      statsChart.moveViewToX(daysCount);
    }
  }

  @Override
  public void onHeightChanged(int height) {
    // Sets the top spacer to the height reported by the host, without requesting a new layout
    // here.
    startTopView.getLayoutParams().height = height;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before the superclass onCreate, so the injected fields are already set when
    // the base class's creation logic runs.
    getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass result is ignored; the screen's own layout is inflated unattached, because
    // the fragment machinery attaches the returned view.
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(LayoutIds.fragment_start_menu, container, false);
  }

  @Override
  public void onError(Throwable error) {
    error.printStackTrace();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with startTimer in onResume, so the presenter's timer only runs while the screen is
    // resumed.
    getPresenter().stopTimer();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume reloads discounts and all screen data, and re-requests the currently selected
    // period, so returning from a study or setup screen shows fresh numbers.
    getPresenter().loadDiscounts();
    getPresenter().startTimer();
    getPresenter().refreshAll();

    loadStatsForPeriod();
  }

  @Override
  public void onViewCreated(View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The Mosby fragment delegate creates the presenter in onViewCreated, so this cannot run in
    // onCreate (getPresenter() is still null there).
    getPresenter().loadExtraParams(analytics);
    headerView = view.findViewById(ViewIds.start_menu_header);
    startTopView = view.findViewById(ViewIds.start_top_view);
    headerView.setBackground(headerBackground);
    startTopView.setBackground(topBackground);
    // Both backgrounds start at screenBackground with no animation, matching atTop being true.
    headerBackground.animateToColor(
        getResources().getColor(ColorRes.screenBackground),
        false
    );
    topBackground.animateToColor(
        getResources().getColor(ColorRes.screenBackground),
        false
    );

    headerShadow = view.findViewById(ViewIds.header_shadow);
    topLogoView = view.findViewById(ViewIds.start_menu_top_logo);
    statsLayout = view.findViewById(ViewIds.start_stats_layout);
    premiumButton = view.findViewById(ViewIds.start_premium_button);
    premiumDiscountButton = view.findViewById(
        ViewIds.start_premium_dicsount_button);
    premiumDiscountRipple = view.findViewById(
        ViewIds.start_premium_discount_button_ripple);
    premiumButtonOverlay = view.findViewById(ViewIds.premium_button_overlay);
    learnNewWordsSubtitle =
        view.findViewById(ViewIds.start_learn_new_words_subtitle);
    spacedRepetitionSubtitle =
        view.findViewById(ViewIds.start_spaced_repetition_subtitle);

    categoryIconsView =
        view.findViewById(ViewIds.start_selected_categories_icons);

    selectedCategoriesTitle =
        view.findViewById(ViewIds.start_selected_categories_title);
    // Shows the zero-category hint until showPlanList supplies the real count.
    selectedCategoriesTitle.setText(
        getResources().getQuantityString(StringIds.selected_categories_hint,
            0, 0));
    setGoalButton = view.findViewById(ViewIds.stats_set_goal_button);
    goalProgressView = view.findViewById(ViewIds.stats_goal_progress_view);
    adjustGoalButton = view.findViewById(ViewIds.stats_adjust_goal_button);
    adjustGoalClickableArea =
        view.findViewById(ViewIds.stats_adjust_goal_clickable_area);
    goalTitle = view.findViewById(ViewIds.stats_goal_title);
    goalCurrentProgressValue =
        view.findViewById(ViewIds.stats_goal_current_progress_value);
    goalValue = view.findViewById(ViewIds.stats_goal_value);
    streakProgressView = view.findViewById(ViewIds.stats_streak_progress_view);
    currentStreakValue = view.findViewById(ViewIds.stats_current_streak_value);
    recordStreakValue = view.findViewById(ViewIds.stats_record_streak_value);
    currentStreakDaysLabel =
        view.findViewById(ViewIds.stats_current_streal_days_label);
    recordStreakDaysLabel =
        view.findViewById(ViewIds.stats_record_streak_days_label);
    completelyLearnedLegendContainer =
        view.findViewById(ViewIds.completely_learned_legend_container);

    adjustGoalClickableArea.setOnClickListener(this::onAdjustGoalClicked);
    setGoalButton.setOnClickListener(this::onSetGoalClicked);

    shareButton = view.findViewById(ViewIds.start_share_button);
    shareButton.setOnClickListener(this::onShareClicked);
    SortingUtils.setTintedDrawables(shareButton, DrawableIds.ic_share,
        ColorRes.textSecondary);

    setupStatsViews(view);
    view.findViewById(ViewIds.start_selected_categories_button)
        .setOnClickListener(this::onSelectCategoriesClicked);
    view.findViewById(ViewIds.start_smart_mode_button)
        .setOnClickListener(this::onSmartModeClicked);
    view.findViewById(ViewIds.start_new_words_button)
        .setOnClickListener(this::onNewWordsClicked);
    view.findViewById(ViewIds.start_spaced_repetition_button)
        .setOnClickListener(this::onSpacedRepetitionClicked);
    view.findViewById(ViewIds.start_review_words_button)
        .setOnClickListener(this::onReviewWordsClicked);
    view.findViewById(ViewIds.start_hands_free_mode_button)
        .setOnClickListener(this::onHandsFreeClicked);

    // Each companion-app entry appears only when it is available on the device and the remote
    // config enables its start-menu promo. Either one reveals the shared card, and the divider
    // appears only when both are shown.
    boolean hasAnyApp = false;
    if (appAvailability.getMemeglishAvailability(getContext()) ==
            CardDisplayOptions.Availability.AVAILABLE
        && promoConfig.isMemeglishStartMenuPromo()) {
      hasAnyApp = true;
      view.findViewById(ViewIds.start_other_apps_card)
          .setVisibility(View.VISIBLE);
      View memeglishButton = view.findViewById(ViewIds.start_memeglish_button);
      memeglishButton.setVisibility(View.VISIBLE);
      memeglishButton.setOnClickListener(this::onMemeglishClicked);
    }
    if (appAvailability.getSmartbookAvailability(getContext()) ==
            CardDisplayOptions.Availability.AVAILABLE
        && promoConfig.isSmartBookStartMenuPromo()) {
      view.findViewById(ViewIds.start_other_apps_card)
          .setVisibility(View.VISIBLE);
      if (hasAnyApp) {
        view.findViewById(ViewIds.start_other_apps_divider)
            .setVisibility(View.VISIBLE);
      }
      View smartbookButton = view.findViewById(ViewIds.start_smartbook_button);
      smartbookButton.setVisibility(View.VISIBLE);
      smartbookButton.setOnClickListener(this::onSmartbookClicked);
    }

    NestedScrollView scrollView =
        view.findViewById(ViewIds.start_menu_scroll);
    scrollView.setOnScrollChangeListener(
        new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView scrolledView, int scrollX,
          int scrollY, int oldScrollX, int oldScrollY) {
        // Reads the scroll view's own position rather than the callback arguments; anything at or
        // above 0 counts as the top.
        boolean atTop = scrollView.getScrollY() <= 0;
        updateHeaderBackground(atTop);
      }
    });

    // One listener is shared by the plain button, the discount button and its ripple, so all three
    // open the product screen.
    View.OnClickListener premiumClickListener = this::onPremiumClicked;
    premiumButton.setOnClickListener(premiumClickListener);
    premiumDiscountButton.setOnClickListener(premiumClickListener);
    premiumDiscountRipple.setOnClickListener(premiumClickListener);

    ((MainActivity)requireActivity()).refreshData(true);
  }

  /**
   * Binds the stats views, builds the period options and sets up the bar chart's axes and
   * renderers; it is called once from onViewCreated before any stats arrive.
   */
  private void setupStatsViews(View view) {
    Context context = requireContext();
    totalMemorizedValue =
        view.findViewById(ViewIds.stats_number_value_total_memorized);
    totalReviewedValue =
        view.findViewById(ViewIds.stats_number_value_total_reviewed);
    totalCompletelyLearnedValue =
        view.findViewById(
            ViewIds.stats_number_value_total_completely_learned);
    totalAlreadyKnownValue =
        view.findViewById(ViewIds.stats_number_value_total_already_known);
    periodMemorizedValue =
        view.findViewById(ViewIds.stats_number_value_period_memorized);
    periodRepeatedValue =
        view.findViewById(ViewIds.stats_number_value_period_repeated);
    periodCompletelyLearnedValue =
        view.findViewById(
            ViewIds.stats_number_value_period_completely_learned);
    periodAlreadyKnownValue =
        view.findViewById(ViewIds.stats_number_value_period_already_known);

    memorizingValue = view.findViewById(ViewIds.stats_number_memorizing);
    periodTitle = view.findViewById(ViewIds.values_period_title);
    View periodView = view.findViewById(ViewIds.stats_period_container);
    periodValue = view.findViewById(ViewIds.stats_period_value);
    // Cleared first so the list does not grow with duplicates each time the view is rebuilt.
    periodOptions.clear();
    String[] optionLabels = getResources().getStringArray(ArrayRes.stats_periods);
    for (int i = 0; i < optionLabels.length; i++) {
      periodOptions.add(new EnumChoiceUtils.EnumChoice<>(
          optionLabels[i], i));
    }
    // selectedPeriod must stay within the array's bounds, since it indexes the array directly
    // here.
    periodValue.setText(optionLabels[selectedPeriod]);
    periodTitle.setText(optionLabels[selectedPeriod]);
    periodView.setOnClickListener(this::onPeriodClicked);
    statsChart = view.findViewById(ViewIds.stats_chart);
    // Only the x direction can zoom; the y axis starts at 0 and gets 15 percent of extra room
    // above the tallest bar.
    statsChart.getLegend().setEnabled(false);
    statsChart.setDrawValueAboveBar(false);
    Description description = new Description();
    description.setText("");
    statsChart.setDescription(description);
    statsChart.setScaleYEnabled(false);
    XAxis xAxis = statsChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(true);
    xAxis.setGridColor(
        ContextCompat.getColor(context, ColorRes.chartGridLine)
    );
    xAxis.setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary));
    xAxis.setTextSize(10.0f);
    statsChart.getAxisRight().setEnabled(false);

    LeftAxisFormatter leftAxisFormatter = new LeftAxisFormatter();
    YAxis leftAxis = statsChart.getAxisLeft();
    leftAxis.setLabelCount(8, false);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setSpaceTop(15.0f);
    leftAxis.setAxisMinimum(0.0f);
    leftAxis.setLabelCount(5);
    leftAxis.setValueFormatter(leftAxisFormatter);
    leftAxis.setDrawGridLines(true);
    leftAxis.setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary));
    leftAxis.setGridColor(
        ContextCompat.getColor(context, ColorRes.chartGridLine)
    );
    leftAxis.setTextSize(10.0f);

    // The custom bar and x-axis renderers replace the chart's defaults, and they are set here,
    // before any data arrives.
    statsChart.setRenderer(
        new ShadowBarRenderer(
            statsChart, statsChart.getAnimator(),
            statsChart.getViewPortHandler(),
            getResources().getColor(ColorRes.chartLabelShadow)
        ));
    statsChart.setXAxisRenderer(
        new XAxisLabelRenderer(statsChart.getViewPortHandler(), xAxis,
            statsChart.getTransformer(YAxis.AxisDependency.LEFT)));
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // The hint can arrive before the presenter exists; the null check skips loading then, and
    // onResume covers the first load.
    if (visible && getPresenter() != null) {
      getPresenter().refreshAll();
      getPresenter().loadDiscounts();
      loadStatsForPeriod();
    }
  }

  @Override
  public Long getCurrentGoal() {
    // Returns -1 before plan details load, null when no goal is set, otherwise the current goal.
    return dailyGoal;
  }

  @Override
  public void saveGoal(Long goal) {
    // The chosen goal is passed straight to the presenter; the screen itself is updated only when
    // the presenter later calls showPlanDetails.
    getPresenter().loadTrialTimer(goal);
  }

  // Static entry points for the listener classes of this package (ScreenClickListener1-13,
  // ScreenDialogListener1/2, ChartValueFormatter). Nothing ties a listener number to a button, so
  // the numbers follow the order of the click handlers in this file.

  static String formatLearningProgressValue(float value, Entry entry,
      int dataSetIndex, ViewPortHandler handler) {
    return formatBarLabel(value, entry, dataSetIndex, handler);
  }

  /**
   * The fragment passed in must be attached, because the delegated helpers read its context and
   * start activities.
   */
  static void onLaunchFlashcardsDialogClick(StartMenuFragment fragment,
      DeckKey deckKey, DialogInterface dialog, int which) {
    fragment.startBrowseFlashcards(deckKey, dialog, which);
  }

  static void onDeckKeySetupDialogClick(StartMenuFragment fragment,
      DeckKey deckKey, DialogInterface dialog, int which) {
    fragment.startFlashcardSetup(deckKey, dialog, which);
  }

  static void onScreenClick1(StartMenuFragment fragment, View view) {
    fragment.onHandsFreeClicked(view);
  }

  static void onScreenClick2(StartMenuFragment fragment, View view) {
    fragment.onMemeglishClicked(view);
  }

  static void onScreenClick3(StartMenuFragment fragment, View view) {
    fragment.onPeriodClicked(view);
  }

  static void onScreenClick4(StartMenuFragment fragment, View view) {
    fragment.onSetGoalClicked(view);
  }

  static void onScreenClick5(StartMenuFragment fragment, View view) {
    fragment.onAdjustGoalClicked(view);
  }

  static void onScreenClick6(StartMenuFragment fragment, View view) {
    fragment.onSmartbookClicked(view);
  }

  static void onScreenClick7(StartMenuFragment fragment, View view) {
    fragment.onPremiumClicked(view);
  }

  static void onScreenClick8(StartMenuFragment fragment, View view) {
    fragment.onShareClicked(view);
  }

  static void onScreenClick9(StartMenuFragment fragment, View view) {
    fragment.onSelectCategoriesClicked(view);
  }

  static void onScreenClick10(StartMenuFragment fragment, View view) {
    fragment.onSmartModeClicked(view);
  }

  static void onScreenClick11(StartMenuFragment fragment, View view) {
    fragment.onNewWordsClicked(view);
  }

  static void onScreenClick12(StartMenuFragment fragment, View view) {
    fragment.onSpacedRepetitionClicked(view);
  }

  static void onScreenClick13(StartMenuFragment fragment, View view) {
    fragment.onReviewWordsClicked(view);
  }
}
