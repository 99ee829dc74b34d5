package views;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Callbacks that the account linking presenter sends to its activity.
 */
public interface LinkAccountsView extends MvpView {

    void showProgress();

    void hideProgress();

    void onAccountsLinked();

    /**
     * Receives display text; SignInView's onError takes the Throwable instead.
     */
    void onError(String localizedMessage);
}
