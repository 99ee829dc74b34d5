package views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Callbacks that the sign-up presenter sends to its activity.
 */
public interface SignUpView extends MvpView {

    void showProgress();

    void hideProgress();

    void onSignUpSuccess();

    /**
     * Takes a message string, while SignInView.onError receives the Throwable.
     */
    void onError(String message);

    void showConfirmEmailScreen(String email, long userId, int secondsUntilResendCode);

    void showLinkAccountsScreen(String email, String googleAccessToken);
}
