/*
 * Assigns WordActivity's three injected collaborators straight into its package-private fields,
 * with one static method per field that takes an already built dependency.
 */
package ru.prideren.englishwords.word.activity;

import app.analytics.Analytics;
import ru.prideren.data.repository.RemoteConfigReader;
import app.ui.SpeechPlayer;

public final class WordActivityMembersInjector {

    public static void injectRemoteConfigReader(WordActivity instance, RemoteConfigReader remoteConfigReader) {
        instance.remoteConfigReader = remoteConfigReader;
    }

    public static void injectSpeechPlayer(WordActivity instance, SpeechPlayer speechPlayer) {
        instance.speechPlayer = speechPlayer;
    }

    public static void injectAnalytics(WordActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
