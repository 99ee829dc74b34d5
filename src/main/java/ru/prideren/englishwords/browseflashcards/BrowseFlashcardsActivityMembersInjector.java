package ru.prideren.englishwords.browseflashcards;

import app.prefs.AppSettings;

import app.ui.RobotoTypefaces;
import app.ui.SpeechPlayer;
import app.ui.WordPictureLoader;

import cards.CardDisplayOptions;

import app.analytics.Analytics;


/**
 * Each method just assigns one field of the activity; method names do not match the types they
 * set, so go by the parameter type.
 */
public final class BrowseFlashcardsActivityMembersInjector {
    public static void injectNavigator(BrowseFlashcardsActivity instance, Analytics wordTracker) {
        instance.wordTracker = wordTracker;
    }

    public static void injectWordSpeaker(BrowseFlashcardsActivity instance, SpeechPlayer ttsPlayer) {
        instance.ttsPlayer = ttsPlayer;
    }

    public static void injectCardDisplayOptions(BrowseFlashcardsActivity instance, CardDisplayOptions wordColors) {
        instance.wordColors = wordColors;
    }

    /**
     * Sets the typeface field despite the method name.
     */
    public static void injectCardActions(BrowseFlashcardsActivity instance, RobotoTypefaces wordFormatter) {
        instance.wordFormatter = wordFormatter;
    }

    public static void injectCardSettings(BrowseFlashcardsActivity instance, WordPictureLoader dictionaryHelper) {
        instance.dictionaryHelper = dictionaryHelper;
    }

    /**
     * Sets the preferences field despite the method name.
     */
    public static void injectWordFormatter(BrowseFlashcardsActivity instance, AppSettings preferences) {
        instance.preferences = preferences;
    }
}
