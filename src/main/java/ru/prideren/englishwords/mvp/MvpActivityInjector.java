package ru.prideren.englishwords.mvp;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import javax.inject.Provider;

/**
 * Assigns the presenter provider directly to the protected field, which is why it sits in the same
 * package.
 */
public final class MvpActivityInjector {

    public static <V extends MvpView, P extends MvpPresenter<V>> void injectPresenterProvider(BaseMvpActivity<V, P> activity, Provider<P> provider) {
        activity.presenterProvider = provider;
    }
}
