/*
 * Runs the email and Google sign-in flows for a SignInView. Each flow shows progress, then makes
 * the repository call on the io scheduler. If the result carries a usable session, it first waits
 * for repository.getPlan() to complete, then hands the result to the main thread. doFinally hides
 * the progress after success, error or disposal, and addDisposable ties each subscription to the
 * base presenter. The result then decides which screen the view opens.
 */
package ru.prideren.englishwords.account;

import android.text.TextUtils;

import app.ui.base.DisposingPresenter;

import views.SignInView;

import ru.prideren.data.api.account.SignInResult;
import ru.prideren.data.api.account.SignInWithGoogleResult;
import ru.prideren.data.repository.AccountRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignInPresenter extends DisposingPresenter<SignInView> {
  private final AccountRepository repository;

  SignInPresenter(AccountRepository repository) {
    this.repository = repository;
  }

  /**
   * The email is captured for the success callback because the confirm-email screen needs it and
   * SignInResult is not read for it here.
   */
  void signInWithEmail(String email, String password) {
    getView().showProgress();
    addDisposable(
        repository.signIn(email, password)
            .flatMap(this::completeSignIn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::hideLoading)
            .subscribe(signInResult -> onSignInSuccess(email, signInResult),
                this::onSignInError));
  }

  /**
   * With confirmation pending, no plan is loaded and the result passes straight through. Otherwise
   * the plan must complete before the same result is emitted, so a getPlan failure reaches
   * onSignInError instead of the success path.
   */
  private SingleSource<SignInResult> completeSignIn(SignInResult signInResult) throws Exception {
    if (signInResult.needsEmailConfirmation()) {
      return Single.just(signInResult);
    } else {
      return Completable.defer(this::fetchAccount).andThen(Single.just(signInResult));
    }
  }

  private void hideLoading() throws Exception {
    getView().hideProgress();
  }

  private void onSignInSuccess(String email, SignInResult signInResult) throws Exception {
    if (signInResult.needsEmailConfirmation()) {
      getView().showConfirmEmailScreen(email, signInResult.getUserId(), signInResult.getSecondsUntilResendCode());
    } else {
      getView().showMainScreen();
    }
  }

  private void onSignInError(Throwable e) throws Exception {
    getView().onError(e);
  }

  /**
   * Mirrors signInWithEmail, but the Google token is kept for the link-accounts screen.
   */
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
   * The plan is fetched only when the account needs no password and the access token is non-empty,
   * matching the main-screen branch of onGoogleSignInSuccess.
   */
  private SingleSource<SignInWithGoogleResult> completeGoogleSignIn(SignInWithGoogleResult signInResult) throws Exception {
    if (signInResult.needsEnterPassword() || TextUtils.isEmpty(signInResult.getAccessToken())) {
      return Single.just(signInResult);
    } else {
      return Completable.defer(this::fetchAccountAfterGoogle).andThen(Single.just(signInResult));
    }
  }

  private CompletableSource fetchAccountAfterGoogle() throws Exception {
    return repository.getPlan().ignoreElement();
  }

  private void hideLoadingOnGoogle() throws Exception {
    getView().hideProgress();
  }

  /**
   * There are three outcomes: the link-accounts screen with the account email, the main screen
   * when a token is present, and a generic error when neither holds.
   */
  private void onGoogleSignInSuccess(String googleAccessToken, SignInWithGoogleResult signInResult) throws Exception {
    if (signInResult.needsEnterPassword()) {
      getView().showLinkAccountsScreen(signInResult.getEmail(), googleAccessToken);
    } else if (!TextUtils.isEmpty(signInResult.getAccessToken())) {
      getView().showMainScreen();
    } else {
      getView().onError(new Exception("Unknown error"));
    }
  }

  private void onGoogleSignInError(Throwable e) throws Exception {
    getView().onError(e);
  }

  /**
   * Only the completion of getPlan matters here; its value is dropped by ignoreElement.
   */
  private CompletableSource fetchAccount() throws Exception {
    return repository.getPlan().ignoreElement();
  }
}
