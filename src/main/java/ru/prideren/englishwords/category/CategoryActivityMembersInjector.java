package ru.prideren.englishwords.category;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.ui.SpeechPlayer;

/**
 * <p>
 *  Field injection.
 *  This class does nothing on runtime except assignment operation
 *  {@code activity.analytics = analytics;}
 */
public final class CategoryActivityMembersInjector {
  public static void injectAnalytics(CategoryActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWordRepository(CategoryActivity instance, AppSettings wordRepository) {
    instance.wordRepository = wordRepository;
  }

  public static void injectAudioPlayer(CategoryActivity instance, SpeechPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
