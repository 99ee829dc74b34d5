package ru.prideren.englishwords.account;

import android.text.TextUtils;

import views.LinkAccountsView;

import ru.prideren.data.api.account.SignInWithGoogleResult;
import ru.prideren.data.repository.AccountRepository;

import app.ui.base.DisposingPresenter;

/**
 * Links a Google sign-in to an existing email/password account.
 */
public class LinkAccountsPresenter extends DisposingPresenter<LinkAccountsView> {

    private final AccountRepository repository;

    LinkAccountsPresenter(AccountRepository repository) {
        this.repository = repository;
    }

    void linkAccounts(String email, String password) {
        getView().showProgress();
        addDisposable(
                repository.signInWithGoogle(email, password)
                        .k(result -> this.resolveLinkResult(result))
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .f(() -> this.hideProgressAfterLink())
                        .v(result -> this.onLinkResult(result), e -> this.showLinkError(e))
        );
    }

    private w6.t_2<SignInWithGoogleResult> resolveLinkResult(SignInWithGoogleResult result) throws Exception {
        // A non-empty access token means the link worked; the plan is loaded before the result is
        // passed on. If loading the plan fails, the link is reported as an error.
        if (!TextUtils.isEmpty(result.getAccessToken())) {
            return w6.b_2.i(() -> this.refreshAccountData()).e(w6.p_2.q(result));
        } else {
            return w6.p_2.q(result);
        }
    }

    private w6.f_2 refreshAccountData() throws Exception {
        return repository.getPlan().p();
    }

    private void hideProgressAfterLink() throws Exception {
        getView().hideProgress();
    }

    private void onLinkResult(SignInWithGoogleResult result) throws Exception {
        // An empty token without an exception is still shown as a failure.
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
