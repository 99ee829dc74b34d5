package ru.prideren.englishwords.addword;

import app.analytics.Analytics;
import cards.CardDisplayOptions;
import app.prefs.AppSettings;
import app.ui.CrashLogger;
import app.ui.RobotoTypefaces;
import app.ui.WordPictureLoader;


/**
 * Static setters that assign the injected dependencies to the activity's package-private fields;
 * they must run before onCreate uses those fields.
 */
public final class EditWordActivityMembersInjector {
    public static void injectTracker(EditWordActivity instance, Analytics tracker) {
        instance.tracker = tracker;
    }
    public static void injectPolicy(EditWordActivity instance, CrashLogger policy) {
        instance.policy = policy;
    }
    public static void injectAvailability(EditWordActivity instance, CardDisplayOptions availability) {
        instance.availability = availability;
    }
    public static void injectRepository(EditWordActivity instance, RobotoTypefaces repository) {
        instance.repository = repository;
    }
    public static void injectNavigator(EditWordActivity instance, WordPictureLoader navigator) {
        instance.navigator = navigator;
    }
    public static void injectSettings(EditWordActivity instance, AppSettings settings) {
        instance.settings = settings;
    }
}
