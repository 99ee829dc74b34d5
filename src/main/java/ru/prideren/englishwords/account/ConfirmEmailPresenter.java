/*
 * Drives the email confirmation screen: it submits the confirmation code, asks for a new code, and
 * runs a countdown that keeps the resend control disabled until it reaches zero. Each repository
 * call runs on the io scheduler and reports back on the main thread. Progress is shown before each
 * call and hidden when it ends. Every subscription, including the countdown, is passed to
 * addDisposable so the base presenter can dispose it. A successful resend passes the server's wait
 * time straight into startCountdown.
 */
package ru.prideren.englishwords.account;

import java.util.concurrent.TimeUnit;

import ru.prideren.data.api.account.ResendEmailConfirmationCodeResult;
import ru.prideren.data.repository.AccountRepository;

import app.ui.base.DisposingPresenter;

import views.ConfirmEmailView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfirmEmailPresenter extends DisposingPresenter<ConfirmEmailView> {

    private final AccountRepository repository;

    ConfirmEmailPresenter(AccountRepository repository) {
        this.repository = repository;
    }

    /**
     * doOnTerminate hides progress before the completion or error callback runs, so the view never
     * gets a result while the dialog is still up.
     */
    void confirmEmail(long userId, String email, String confirmationCode) {
        getView().showProgress();
        addDisposable(repository.confirmEmail(userId, email, confirmationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> this.hideProgressAfterConfirm())
                .subscribe(
                        () -> this.onEmailConfirmed(),
                        throwable -> this.showConfirmError(throwable)
                )
        );
    }

    private void hideProgressAfterConfirm() throws Exception {
        getView().hideProgress();
    }

    private void onEmailConfirmed() throws Exception {
        getView().onEmailConfirmed();
    }

    private void showConfirmError(Throwable throwable) throws Exception {
        getView().onError(throwable.getLocalizedMessage());
    }

    /**
     * doFinally runs after the result or error callback, and also if the subscription is disposed,
     * so progress is hidden in every case.
     */
    void resendCode(long userId) {
        getView().showProgress();
        addDisposable(repository.resendEmailConfirmationCode(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.hideProgressAfterResend())
                .subscribe(
                        result -> this.onCodeResent(result),
                        throwable -> this.showResendError(throwable)
                )
        );
    }

    private void hideProgressAfterResend() throws Exception {
        getView().hideProgress();
    }

    /**
     * The wait time comes from the server response, so a new countdown starts with whatever delay
     * the backend sets.
     */
    private void onCodeResent(ResendEmailConfirmationCodeResult result) throws Exception {
        startCountdown(result.getSecondsUntilResendCode());
    }

    private void showResendError(Throwable throwable) throws Exception {
        getView().onError(throwable.getLocalizedMessage());
    }

    /**
     * The start value is shown at once so the control is disabled before the first tick. For 3 the
     * ticks map to 3, 2, 1, 0, one second apart starting immediately, and only the last tick
     * enables resend.
     */
    void startCountdown(int secondsUntilCountdownEnd) {
        updateResendState(secondsUntilCountdownEnd);
        addDisposable(countdownSeconds(secondsUntilCountdownEnd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> updateResendState((int) time))
        );
    }

    /**
     * The count is seconds plus one so the final emission is 0: for 3 the range emits 0..3, giving
     * 3..0. For 0 it emits a single 0. The timer runs on RxJava's computation scheduler, which is
     * why startCountdown moves results to the main thread.
     */
    private Observable<Integer> countdownSeconds(int secondsUntilCountdownEnd) {
        return Observable.intervalRange(0L, secondsUntilCountdownEnd + 1, 0L, 1L, TimeUnit.SECONDS)
                .map(time -> remainingSeconds(secondsUntilCountdownEnd, time));
    }

    /**
     * Resend is enabled only at exactly zero. The value shown is clamped so it is never below 0.
     */
    private void updateResendState(int secondsLeft) {
        getView().setResendEnabled(secondsLeft == 0);
        getView().showResendCountdown(Math.max(secondsLeft, 0));
    }

    /**
     * time is the number of ticks elapsed, so subtracting it from the start gives the seconds
     * left.
     */
    private static Integer remainingSeconds(int secondsUntilCountdownEnd, Long time) throws Exception {
        return secondsUntilCountdownEnd - time.intValue();
    }
}
