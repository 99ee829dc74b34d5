/*
 * Static setters that each assign one dependency to the matching package-private field of
 * EditWordActivity. They write the field directly with no checks, so they must run before onCreate
 * reads those fields.
 */
package ru.prideren.englishwords.addword;

import app.analytics.Analytics;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.ui.CrashLogger;
import app.ui.RobotoTypefaces;
import app.ui.WordPictureLoader;


public final class EditWordActivityMembersInjector {
    public static void injectTracker(EditWordActivity instance, Analytics tracker) {
        instance.tracker = tracker;
    }
    public static void injectCrashLogger(EditWordActivity instance, CrashLogger crashLogger) {
        instance.crashLogger = crashLogger;
    }
    public static void injectAvailability(EditWordActivity instance, CardDisplayOptions availability) {
        instance.availability = availability;
    }
    public static void injectTypefaces(EditWordActivity instance, RobotoTypefaces typefaces) {
        instance.typefaces = typefaces;
    }
    public static void injectPictureLoader(EditWordActivity instance, WordPictureLoader pictureLoader) {
        instance.pictureLoader = pictureLoader;
    }
    public static void injectSettings(EditWordActivity instance, AppSettings settings) {
        instance.settings = settings;
    }
}
