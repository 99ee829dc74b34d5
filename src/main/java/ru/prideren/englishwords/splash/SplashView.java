package ru.prideren.englishwords.splash;

import t4.f_2;

/**
 * Contract the splash presenter drives: animation visibility, consent dialog, navigation to the
 * main screen and an error state.
 */
interface SplashView extends f_2 {
  void setAnimationVisible(boolean visible, boolean animate);

  void showConsentDialog();

  void navigateToMain();

  void showError();
}
