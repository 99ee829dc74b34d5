/*
 * Static setters that hand six dependencies to a BrowseFlashcardsActivity by writing its fields
 * directly, so those fields must be visible from this package. Each method touches only its own
 * field, so the calls may come in any order. The CardDisplayOptions value ends up in the field
 * named wordColors.
 */
package ru.prideren.englishwords.browseflashcards;

import app.prefs.AppSettings;

import app.ui.RobotoTypefaces;
import app.ui.SpeechPlayer;
import app.ui.WordPictureLoader;

import cards.CardDisplayOptions;

import app.analytics.Analytics;


/**
 * Each method just assigns one field of the activity.
 */
public final class BrowseFlashcardsActivityMembersInjector {
    public static void injectWordTracker(BrowseFlashcardsActivity instance, Analytics wordTracker) {
        instance.wordTracker = wordTracker;
    }

    public static void injectTtsPlayer(BrowseFlashcardsActivity instance, SpeechPlayer ttsPlayer) {
        instance.ttsPlayer = ttsPlayer;
    }

    public static void injectCardDisplayOptions(BrowseFlashcardsActivity instance, CardDisplayOptions wordColors) {
        instance.wordColors = wordColors;
    }

    public static void injectTypefaces(BrowseFlashcardsActivity instance, RobotoTypefaces typefaces) {
        instance.typefaces = typefaces;
    }

    public static void injectPictureLoader(BrowseFlashcardsActivity instance, WordPictureLoader pictureLoader) {
        instance.pictureLoader = pictureLoader;
    }

    public static void injectSettings(BrowseFlashcardsActivity instance, AppSettings settings) {
        instance.settings = settings;
    }
}
