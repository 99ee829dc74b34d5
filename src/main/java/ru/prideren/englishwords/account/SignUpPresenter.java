/*
 * Runs email sign-up and Google sign-in for a SignUpView. Sign-up checks that the two passwords
 * match before anything is shown or sent. Both flows run repository calls on the io scheduler,
 * deliver results on the main thread, and hide progress in doFinally. A Google session with a
 * token loads the plan first, as in the sign-in presenter. Errors reach the view as localized
 * message strings.
 */
package ru.prideren.englishwords.account;

import android.content.Context;
import android.text.TextUtils;

import app.res.StringIds;

import app.ui.base.DisposingPresenter;

import views.SignUpView;

import ru.prideren.data.api.account.SignInWithGoogleResult;
import ru.prideren.data.api.account.SignUpResult;
import ru.prideren.data.repository.AccountRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignUpPresenter extends DisposingPresenter<SignUpView> {

  private final Context context;
  private final AccountRepository repository;

  SignUpPresenter(Context context,
      AccountRepository repository) {
    this.context = context;
    this.repository = repository;
  }

  /**
   * A mismatch returns before showProgress, so there is no progress indicator to hide and no
   * request is made.
   */
  void signUp(String email, String password, String passwordRepeat) {
    if (!password.equals(passwordRepeat)) {
      getView().onError(context.getString(StringIds.account_passwords_dont_match));
      return;
    }

    getView().showProgress();

    addDisposable(
        repository.signUp(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::hideLoadingOnSignUp)
            .subscribe(signUpResult -> onSignUpSuccess(email, signUpResult),
                this::onSignUpError));
  }

  private void hideLoadingOnSignUp() throws Exception {
    getView().hideProgress();
  }

  /**
   * A pending confirmation opens the confirm-email screen with the user id and resend delay;
   * otherwise the view is told sign-up finished.
   */
  private void onSignUpSuccess(String email, SignUpResult signUpResult) throws Exception {
    if (signUpResult.needsEmailConfirmation()) {
      getView().showConfirmEmailScreen(email, signUpResult.getUserId(), signUpResult.getSecondsUntilResendCode());
    } else {
      getView().onSignUpSuccess();
    }
  }

  /**
   * Only the localized message is passed on, which may be null if the throwable has none.
   */
  private void onSignUpError(Throwable e) throws Exception {
    getView().onError(e.getLocalizedMessage());
  }

  void signInWithGoogle(String token) {
    getView().showProgress();

    addDisposable(
        repository.signInWithGoogle(token, "")
            .flatMap(this::completeGoogleSignIn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::hideLoadingOnGoogle)
            .subscribe(signInResult -> onGoogleSignInSuccess(token, signInResult),
                this::onGoogleSignInError));
  }

  /**
   * Skips the plan fetch when a password is still needed or no access token came back; otherwise
   * the plan must complete before the result is emitted.
   */
  private SingleSource<SignInWithGoogleResult> completeGoogleSignIn(SignInWithGoogleResult signInResult) throws Exception {
    if (signInResult.needsEnterPassword() || TextUtils.isEmpty(signInResult.getAccessToken())) {
      return Single.just(signInResult);
    } else {
      return Completable.defer(this::fetchAccount).andThen(Single.just(signInResult));
    }
  }

  private CompletableSource fetchAccount() throws Exception {
    return repository.getPlan().ignoreElement();
  }

  private void hideLoadingOnGoogle() throws Exception {
    getView().hideProgress();
  }

  /**
   * Unlike sign-in, a Google session with a token reports onSignUpSuccess rather than opening the
   * main screen directly.
   */
  private void onGoogleSignInSuccess(String googleAccessToken, SignInWithGoogleResult signInResult) throws Exception {
    if (signInResult.needsEnterPassword()) {
      getView().showLinkAccountsScreen(signInResult.getEmail(), googleAccessToken);
    } else if (!TextUtils.isEmpty(signInResult.getAccessToken())) {
      getView().onSignUpSuccess();
    } else {
      getView().onError("Unknown error");
    }
  }

  private void onGoogleSignInError(Throwable e) throws Exception {
    getView().onError(e.getLocalizedMessage());
  }
}
