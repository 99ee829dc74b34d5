package views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Callbacks that the password reset presenter sends to its activity.
 */
public interface ResetPasswordView extends MvpView {

    void showProgress();

    void hideProgress();

    void onResetEmailSent();

    /**
     * Receives text ready to show, not the Throwable itself.
     */
    void onError(String localizedMessage);
}
