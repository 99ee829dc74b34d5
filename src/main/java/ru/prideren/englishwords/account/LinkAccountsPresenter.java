/*
 * Links a Google sign-in to an existing account by sending the email and password through
 * signInWithGoogle. When the response carries an access token, the plan is fetched before the
 * result reaches the main thread, so account data is loaded before the view reacts. Without a
 * token the result passes through unchanged. onLinkResult then treats a non-empty token as success
 * and anything else as an error. Progress is hidden after either outcome.
 */
package ru.prideren.englishwords.account;

import android.text.TextUtils;

import views.LinkAccountsView;

import ru.prideren.data.api.account.SignInWithGoogleResult;
import ru.prideren.data.repository.AccountRepository;

import app.ui.base.DisposingPresenter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LinkAccountsPresenter extends DisposingPresenter<LinkAccountsView> {

    private final AccountRepository repository;

    LinkAccountsPresenter(AccountRepository repository) {
        this.repository = repository;
    }

    void linkAccounts(String email, String password) {
        getView().showProgress();
        addDisposable(
                repository.signInWithGoogle(email, password)
                        .flatMap(result -> this.resolveLinkResult(result))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> this.hideProgressAfterLink())
                        .subscribe(result -> this.onLinkResult(result), e -> this.showLinkError(e))
        );
    }

    /**
     * Completable.defer delays the getPlan request until the chain subscribes. If getPlan fails,
     * the whole chain fails and the error goes to showLinkError, not onLinkResult, even though
     * sign-in itself succeeded.
     */
    private SingleSource<SignInWithGoogleResult> resolveLinkResult(SignInWithGoogleResult result) throws Exception {
        if (!TextUtils.isEmpty(result.getAccessToken())) {
            return Completable.defer(() -> this.refreshAccountData()).andThen(Single.just(result));
        } else {
            return Single.just(result);
        }
    }

    /**
     * ignoreElement drops the plan value; only completion or failure matters here.
     */
    private CompletableSource refreshAccountData() throws Exception {
        return repository.getPlan().ignoreElement();
    }

    private void hideProgressAfterLink() throws Exception {
        getView().hideProgress();
    }

    /**
     * The token is checked again because a tokenless result skipped the plan refresh and still
     * arrives here as a normal success value.
     */
    private void onLinkResult(SignInWithGoogleResult result) throws Exception {
        if (!TextUtils.isEmpty(result.getAccessToken())) {
            getView().onAccountsLinked();
        } else {
            getView().onError("Unknown error");
        }
    }

    private void showLinkError(Throwable e) throws Exception {
        getView().onError(e.getMessage());
    }
}
