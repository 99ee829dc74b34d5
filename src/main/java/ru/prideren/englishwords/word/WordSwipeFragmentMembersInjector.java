package ru.prideren.englishwords.word;

import app.analytics.Analytics;
import app.ui.WordPictureLoader;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.prefs.GoalDialogPrefs;
import ru.prideren.data.repository.RemoteConfigReader;
import app.ui.RobotoTypefaces;
import app.ui.SpeechPlayer;

/**
 * Field injectors used by the dependency graph; each one only assigns its field. They must run
 * before the fragment's onCreate reads the fields, and the fragment triggers injection there
 * before calling super.
 */
public final class WordSwipeFragmentMembersInjector {

  public static void injectAnalytics(WordSwipeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectReviewScheduler(WordSwipeFragment instance,
      SpeechPlayer reviewScheduler) {
    instance.reviewScheduler = reviewScheduler;
  }

  public static void injectCardAnimator(WordSwipeFragment instance,
      CardDisplayOptions cardAnimator) {
    instance.cardAnimator = cardAnimator;
  }

  public static void injectCardStyle(WordSwipeFragment instance, RobotoTypefaces cardStyle) {
    instance.cardStyle = cardStyle;
  }

  public static void injectWordCatalog(WordSwipeFragment instance, GoalDialogPrefs wordCatalog) {
    instance.wordCatalog = wordCatalog;
  }

  public static void injectGestureHelper(WordSwipeFragment instance,
      WordPictureLoader gestureHelper) {
    instance.gestureHelper = gestureHelper;
  }

  public static void injectDataRepository(WordSwipeFragment instance,
      RemoteConfigReader dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectSettings(WordSwipeFragment instance, AppSettings settings) {
    instance.settings = settings;
  }

  public static void injectWordComponent(WordSwipeFragment instance,
      WordStatusMessageProvider wordComponent) {
    instance.wordComponent = wordComponent;
  }
}
