/*
 * RxJava Action run when the category-word refresh started by setRegion completes; it passes the
 * stored region to SettingsPresenter.onRegionRefreshed on the main thread.
 */
package ru.prideren.englishwords.settings;

import app.catalog.Promo;
import io.reactivex.functions.Action;

public final class SettingsGoalRunnable implements Action {
  public final SettingsPresenter presenter;

  public final Promo region;

  public SettingsGoalRunnable(SettingsPresenter presenter, Promo region) {
    this.presenter = presenter;
    this.region = region;
  }

  @Override
  public final void run() {
    {
      SettingsPresenter.onRegionRefreshed(presenter, this.region);
    }
  }
}
