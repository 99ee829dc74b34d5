package ru.prideren.englishwords.word;

import app.prefs.AppSettings;
import app.prefs.ShowcaseSettings;

/**
 * Sets the fields that ShowcaseController reads. These run on an instance that already exists and
 * must finish before any hint is scheduled.
 */
public final class ShowcaseControllerMembersInjector {

    /**
     * Injects the settings into the given instance.
     */
    public static void injectSettings(ShowcaseController instance, AppSettings settings) {
        instance.settings = settings;
    }

    /**
     * Injects the showcase preferences into the given instance.
     */
    public static void injectPrefs(ShowcaseController instance, ShowcaseSettings prefs) {
        instance.prefs = prefs;
    }
}
