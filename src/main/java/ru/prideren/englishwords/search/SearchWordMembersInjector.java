/*
 * Static setters that assign the three injected fields of SearchWordActivity, which are
 * package-visible for this purpose.
 */
package ru.prideren.englishwords.search;

import app.analytics.Analytics;
import app.prefs.AppSettings;
import app.ui.SpeechPlayer;

public final class SearchWordMembersInjector {

    public static void injectAnalytics(SearchWordActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectSpeechPlayer(SearchWordActivity instance, SpeechPlayer player) {
        instance.speechPlayer = player;
    }

    public static void injectSettings(SearchWordActivity instance, AppSettings settings) {
        instance.settings = settings;
    }
}
