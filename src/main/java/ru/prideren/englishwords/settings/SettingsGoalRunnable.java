package ru.prideren.englishwords.settings;

import app.catalog.Promo;

public final class SettingsGoalRunnable implements b7.a_2 {
  public final SettingsPresenter presenter;

  public final Promo goal;

  public SettingsGoalRunnable(SettingsPresenter presenter, Promo goal) {
    this.presenter = presenter;
    this.goal = goal;
  }

  @Override
  public final void run() {
    {
      // Runs when the category refresh completes and shows the Promo captured at creation.
      SettingsPresenter.onRegionRefreshed(presenter, this.goal);
    }
  }
}
