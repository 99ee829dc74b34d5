package views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Callbacks that the sign-in presenter sends to its activity.
 */
public interface SignInView extends MvpView {

    void showProgress();

    void hideProgress();

    void showMainScreen();

    void onError(Throwable error);

    /**
     * Same signature as in SignUpView, so both flows open the confirmation screen alike.
     */
    void showConfirmEmailScreen(String email, long userId, int secondsUntilResendCode);

    void showLinkAccountsScreen(String email, String googleAccessToken);
}
