package ru.prideren.englishwords.word.activity;

import analytics.Analytics;
import inject.MemberInjector;
import ru.prideren.data.repository.RemoteConfigReader;
import app.ui.SpeechPlayer;

/**
 * Sets the fields WordActivity reads after injection; these fields are package-private so this
 * class can assign them.
 */
public final class WordActivityMembersInjector implements MemberInjector<WordActivity> {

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
