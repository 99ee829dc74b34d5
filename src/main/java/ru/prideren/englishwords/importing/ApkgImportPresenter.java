/*
 * Runs the package work of ApkgImportActivity with RxJava. Loading first clears earlier files,
 * then unpacks the package on an io thread and hands the note models to the view on the main
 * thread. Importing writes the mapped notes into a category and then clears the files again. Every
 * error is recorded and shown in a dialog, and the screen closes only when loading fails.
 */
package ru.prideren.englishwords.importing;

import android.net.Uri;

import java.util.Map;

import app.anki.AnkiImporter;
import app.importing.ui.ApkgImportView;
import app.ui.CrashLogger;
import app.ui.base.DisposingPresenter;

import app.analytics.Analytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApkgImportPresenter extends DisposingPresenter<ApkgImportView> {

    private final AnkiImporter repository;
    private final CrashLogger errorReporter;
    private final Analytics analytics;

    ApkgImportPresenter(AnkiImporter repository, CrashLogger errorReporter, Analytics analytics) {
        this.repository = repository;
        this.errorReporter = errorReporter;
        this.analytics = analytics;
    }

    void loadPackage(Uri apkgUri) {
        // Cleanup runs first so leftovers from an earlier package cannot mix with this one;
        // unpackTask is subscribed only after cleanup completes.
        addDisposable(repository.cleanupTask()
            .andThen(repository.unpackTask(apkgUri))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showLoadedWords, this::handleFatalError));
    }

    void startImport(Map<String, AnkiImporter.FieldMapping> mapping, String categoryId) {
        getView().hideLoading();
        // Cleanup runs only after importTask completes; if the import fails, andThen never starts
        // the cleanup and the error goes to handleNonFatalError.
        addDisposable(repository.importTask(categoryId, mapping)
            .andThen(repository.cleanupTask())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::completeImport, this::handleNonFatalError));
    }

    /**
     * A failed import is also logged to analytics and keeps the screen open, unlike
     * handleFatalError.
     */
    private void handleNonFatalError(Throwable t) {
        analytics.logApkgImportError();
        errorReporter.recordException2(t);
        getView().showLoading();
        getView().showFilePrompt(t.getLocalizedMessage(), false);
    }

    private void handleFatalError(Throwable t) {
        errorReporter.recordException2(t);
        getView().showLoading();
        getView().showFilePrompt(t.getLocalizedMessage(), true);
    }

    private void completeImport() {
        analytics.logApkgImportSuccess();
        getView().showLoading();
        getView().showImportResult();
    }

    /**
     * Reads the models from the repository, so it only has data after unpackTask has completed.
     */
    private void showLoadedWords() {
        getView().showColumns(repository.getNoteModels());
    }

    // Static entry points for the callback classes of app.importing.ui (ApkgImportFinishAction, ...).
    public static void invokeShowWords(ApkgImportPresenter presenter) {
        presenter.showLoadedWords();
    }

    public static void invokeCompleteImport(ApkgImportPresenter presenter) {
        presenter.completeImport();
    }

    public static void invokeHandleFatal(ApkgImportPresenter presenter, Throwable t) {
        presenter.handleFatalError(t);
    }

    public static void invokeHandleNonFatal(ApkgImportPresenter presenter, Throwable t) {
        presenter.handleNonFatalError(t);
    }
}
