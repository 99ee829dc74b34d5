/*
 * Asks the repository to send a password reset link for an email and reports the outcome to the
 * view. The request runs on the io scheduler and its result is delivered on the main thread.
 * Progress is shown before the call and hidden by doOnTerminate before the success or error
 * callback. The subscription is handed to addDisposable so the base presenter can dispose it.
 */
package ru.prideren.englishwords.account;

import views.ResetPasswordView;

import ru.prideren.data.repository.AccountRepository;

import app.ui.base.DisposingPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordPresenter extends DisposingPresenter<ResetPasswordView> {

    private final AccountRepository repository;

    ResetPasswordPresenter(AccountRepository repository) {
        this.repository = repository;
    }

    /**
     * The email is passed exactly as given; any validation happens in the repository or on the
     * server.
     */
    void requestPasswordReset(String email) {
        getView().showProgress();
        addDisposable(repository.sendPasswordResetLink(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> this.hideProgressAfterReset())
                .subscribe(() -> this.onResetEmailSent(),
                        throwable -> this.showResetError(throwable)
                )
        );
    }

    private void hideProgressAfterReset() throws Exception {
        getView().hideProgress();
    }

    private void onResetEmailSent() throws Exception {
        getView().onResetEmailSent();
    }

    private void showResetError(Throwable throwable) throws Exception {
        getView().onError(throwable.getLocalizedMessage());
    }
}
