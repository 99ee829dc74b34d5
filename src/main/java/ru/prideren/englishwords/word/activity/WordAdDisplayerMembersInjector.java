/*
 * Assigns WordAdDisplayer's injected fields directly, with one static method each. The
 * RemoteConfigReader given to injectAdRepository is stored in the field named adRepository.
 */
package ru.prideren.englishwords.word.activity;

import app.analytics.Analytics;
import consent.ConsentManager;
import ru.prideren.data.repository.RemoteConfigReader;

public final class WordAdDisplayerMembersInjector {

    public static void injectConsentManager(WordAdDisplayer instance, ConsentManager consentManager) {
        instance.consentManager = consentManager;
    }

    public static void injectAdAnalytics(WordAdDisplayer instance, Analytics analytics) {
        instance.adAnalytics = analytics;
    }

    public static void injectAdRepository(WordAdDisplayer instance, RemoteConfigReader adRepository) {
        instance.adRepository = adRepository;
    }
}
