/*
 * Dagger Factory for ApkgImportPresenter. It holds one Provider per constructor argument, and on
 * each get call it asks every provider for a value and builds a new presenter through newInstance.
 * create and newInstance expose the same two steps statically, the second taking ready-made
 * arguments instead of providers.
 */
package ru.prideren.englishwords.importing;

import app.anki.AnkiImporter;
import app.ui.CrashLogger;

import app.analytics.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApkgImportPresenterFactory implements Factory<ApkgImportPresenter> {
    private final Provider<AnkiImporter> repositoryProvider;

    private final Provider<CrashLogger> errorReporterProvider;

    private final Provider<Analytics> analyticsProvider;

    public ApkgImportPresenterFactory(Provider<AnkiImporter> repositoryProvider, Provider<CrashLogger> errorReporterProvider, Provider<Analytics> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ApkgImportPresenter get() {
        // The providers are queried on every call, so each get returns a new presenter built from
        // whatever the providers return at that moment.
        return newInstance(repositoryProvider.get(), errorReporterProvider.get(), analyticsProvider.get());
    }

    public static ApkgImportPresenterFactory create(Provider<AnkiImporter> repositoryProvider, Provider<CrashLogger> errorReporterProvider, Provider<Analytics> analyticsProvider) {
        return new ApkgImportPresenterFactory(repositoryProvider, errorReporterProvider, analyticsProvider);
    }

    public static ApkgImportPresenter newInstance(AnkiImporter repository, CrashLogger errorReporter, Analytics analytics) {
        return new ApkgImportPresenter(repository, errorReporter, analytics);
    }
}
