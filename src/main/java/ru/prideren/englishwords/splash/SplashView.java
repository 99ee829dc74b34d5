package ru.prideren.englishwords.splash;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract the splash presenter drives: animation visibility, consent dialog, navigation to the
 * main screen and an error state.
 */
interface SplashView extends MvpView {
  void setAnimationVisible(boolean visible, boolean animate);

  void showConsentDialog();

  void navigateToMain();

  void showError();
}
