package ru.prideren.englishwords.settings;

public final class SettingsLoadConsumer implements b7.e_2 {
  public final SettingsPresenter presenter;

  public SettingsLoadConsumer(SettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object p0) {
    {
      // Hands the combined load result to the presenter; the cast assumes the stream emits
      // CategoryLoadResult.
      SettingsPresenter.onSettingsLoaded(presenter, (model.CategoryLoadResult) p0);
    }
  }
}
