package views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Callbacks that the e-mail confirmation presenter sends to its activity.
 */
public interface ConfirmEmailView extends MvpView {

    void showProgress();

    void hideProgress();

    void onEmailConfirmed();

    void showResendCountdown(long seconds);

    void setResendEnabled(boolean isEnabled);

    /**
     * Takes text ready for display, unlike SignInView, which receives the Throwable.
     */
    void onError(String localizedMessage);
}
