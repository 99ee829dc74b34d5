package ru.prideren.englishwords.splash;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract the splash presenter drives: the intro animation, moving the views out, a network error
 * state and navigation to the next screen.
 */
interface SplashView extends MvpView {
  void playIntroAnimation();

  void moveViewsOut();

  void navigateNext(boolean firstRun, boolean languageMissing);

  void showNetworkError();
}
