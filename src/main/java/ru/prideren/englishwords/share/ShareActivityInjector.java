/*
 * Assigns ShareActivity's three package-private dependency fields one at a time. Each method only
 * stores its argument, so all three must run before the activity reads those fields.
 */
package ru.prideren.englishwords.share;

import app.analytics.Analytics;
import app.ui.CrashLogger;
import sharing.StickerProvider;

/**
 * Sets ShareActivity's package-private fields; the presenter provider is set by
 * MvpActivityInjector.
 */
public final class ShareActivityInjector {

    public static void injectStickerProvider(ShareActivity instance, StickerProvider stickerProvider) {
        instance.stickerProvider = stickerProvider;
    }

    public static void injectAnalytics(ShareActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectCrashLogger(ShareActivity instance, CrashLogger crashLogger) {
        instance.crashLogger = crashLogger;
    }
}
