/*
 * Assigns each dependency of WordSwipeFragment directly to its package-private @Inject field, with
 * one static method for each of the nine injected fields. The methods store whatever they are
 * given without checks and may run in any order. onViewCreated reads typefaces, settings,
 * pictureLoader and cardAnimator, so those must be set by then.
 */
package ru.prideren.englishwords.word;

import app.analytics.Analytics;
import app.ui.WordPictureLoader;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.prefs.GoalDialogPrefs;
import ru.prideren.data.repository.RemoteConfigReader;
import app.ui.RobotoTypefaces;
import app.ui.SpeechPlayer;

public final class WordSwipeFragmentMembersInjector {

  public static void injectAnalytics(WordSwipeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSpeechPlayer(WordSwipeFragment instance,
      SpeechPlayer speechPlayer) {
    instance.speechPlayer = speechPlayer;
  }

  public static void injectCardAnimator(WordSwipeFragment instance,
      CardDisplayOptions cardAnimator) {
    instance.cardAnimator = cardAnimator;
  }

  public static void injectTypefaces(WordSwipeFragment instance, RobotoTypefaces typefaces) {
    instance.typefaces = typefaces;
  }

  public static void injectGoalDialogPrefs(WordSwipeFragment instance, GoalDialogPrefs goalDialogPrefs) {
    instance.goalDialogPrefs = goalDialogPrefs;
  }

  public static void injectPictureLoader(WordSwipeFragment instance,
      WordPictureLoader pictureLoader) {
    instance.pictureLoader = pictureLoader;
  }

  public static void injectRemoteConfig(WordSwipeFragment instance,
      RemoteConfigReader remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * The same settings instance is later used by WordCardListener to write the picture display
   * strategy.
   */
  public static void injectSettings(WordSwipeFragment instance, AppSettings settings) {
    instance.settings = settings;
  }

  public static void injectStatusMessageProvider(WordSwipeFragment instance,
      WordStatusMessageProvider statusMessageProvider) {
    instance.statusMessageProvider = statusMessageProvider;
  }
}
