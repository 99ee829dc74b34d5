/*
 * Drives the backup screen: each public action takes an RxJava Completable from BackupService or
 * AccountRepository, runs it on the IO scheduler, and delivers its outcome to the BackupView on
 * the Android main thread. Backup and restore share one shape, with loading switched on before
 * subscribing and off in doFinally, but they route success and errors to different view methods.
 * Every subscription is handed to addDisposable. The static run* helpers let holder classes in the
 * package reach the same view calls with only a presenter reference.
 */
package backup;

import android.content.Context;
import android.net.Uri;

import com.google.api.services.drive.Drive;

import app.backup.BackupService;
import app.res.StringIds;
import app.ui.base.DisposingPresenter;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ru.prideren.data.repository.AccountRepository;

class BackupPresenter extends DisposingPresenter<BackupView> {
    /**
     * Tags passed into backupTo and restoreFrom; showResult compares against them with equals to
     * pick the success message.
     */
    private static final String DESTINATION_FILE = "File";
    private static final String DESTINATION_DRIVE = "GoogleDrive";

    private final Context context;
    private final BackupService backupService;
    private final AccountRepository accountRepository;

    BackupPresenter(Context context, BackupService backupService, AccountRepository accountRepository) {
        this.context = context;
        this.backupService = backupService;
        this.accountRepository = accountRepository;
    }

    void refreshAccount() {
        view().showAccount(accountRepository.getCurrentUser());
    }

    void backupToDrive(Drive drive) {
        backupTo(DESTINATION_DRIVE, backupService.backupDrive(drive));
    }

    void backupToFile(Uri fileUri) {
        backupTo(DESTINATION_FILE, backupService.backupFile(fileUri));
    }

    /**
     * Success is reported through showRestoreSuccess; errors go to logError, whose body is empty,
     * so a failure leaves the view unchanged.
     */
    void signOut() {
        addDisposable(accountRepository.clearLocalData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> notifyRestored(),
                        error -> logError(error)));
    }

    void restoreFromDrive(Drive drive) {
        restoreFrom(DESTINATION_DRIVE, backupService.restoreDrive(drive));
    }

    void restoreFromFile(Uri fileUri) {
        restoreFrom(DESTINATION_FILE, backupService.restoreFile(fileUri));
    }

    /**
     * Loading is switched on synchronously before subscribing, so it shows even if the action
     * fails at once; doFinally switches it off after onComplete or onError has reached the view,
     * and also on disposal. Errors open showFailureDialog.
     */
    private void restoreFrom(String destination, Completable action) {
        view().setLoading(true);
        addDisposable(action
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> resetLoading())
                .subscribe(() -> notifySuccess(), error -> notifyFailure(error)));
    }

    /**
     * Same flow as restoreFrom, but success shows the destination's message and errors open a
     * failure dialog.
     */
    private void backupTo(String destination, Completable action) {
        // Unlike restoreFrom, errors here reach the view through showError, and the success text
        // depends on the destination through showResult.
        view().setLoading(true);
        addDisposable(action
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(() -> showResult(destination), error -> showFailure(error)));
    }

    /**
     * On success the view returns to showInitialState; errors go to the view's onError.
     */
    void deleteAccount() {
        addDisposable(accountRepository.deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> notifyDone(),
                        error -> reportError(error)));
    }

    private void hideLoading() throws Exception {
        view().setLoading(false);
    }

    private void showResult(String destination) throws Exception {
        // A destination other than the two tags shows nothing; the Drive message receives the
        // literal "reword_pl.backup" as its format argument.
        if (destination.equals(DESTINATION_FILE)) {
            view().showMessage(context.getString(StringIds.settings_backup_ok_local));
        } else if (destination.equals(DESTINATION_DRIVE)) {
            view().showMessage(context.getString(StringIds.settings_backup_ok_google_drive, "reword_pl.backup"));
        }
    }

    private void showFailure(Throwable error) throws Exception {
        view().showError(error);
    }

    private void notifySuccess() throws Exception {
        view().showSuccess();
    }

    private void notifyRestored() throws Exception {
        view().showRestoreSuccess();
    }

    private void reportError(Throwable error) throws Exception {
        view().onError(error);
    }

    private static void logError(Throwable err) throws Exception {
        // Errors are ignored.
    }

    private void notifyFailure(Throwable error) throws Exception {
        view().showFailureDialog(error);
    }

    private void notifyDone() throws Exception {
        view().showInitialState();
    }

    private void resetLoading() throws Exception {
        view().setLoading(false);
    }

    private BackupView view() {
        return getView();
    }

    // Static entry points of the holder classes in this package (SuccessAction, FailureConsumer, ...).

    static void runSuccess(BackupPresenter presenter) {
        // Reaches the private view() from a static context, so callers need only the presenter;
        // runHideLoading and runReset below both just set loading to false.
        presenter.view().showSuccess();
    }

    static void runFailure(BackupPresenter presenter, Throwable error) {
        presenter.view().showError(error);
    }

    static void runNotifyMessage(BackupPresenter presenter, String message) {
        presenter.view().showMessage(message);
    }

    static void runNotifyFailure(BackupPresenter presenter, Throwable error) {
        presenter.view().showFailureDialog(error);
    }

    static void runNotifyDone(BackupPresenter presenter) {
        presenter.view().showInitialState();
    }

    static void runHideLoading(BackupPresenter presenter) {
        presenter.view().setLoading(false);
    }

    static void runReset(BackupPresenter presenter) {
        presenter.view().setLoading(false);
    }
}
