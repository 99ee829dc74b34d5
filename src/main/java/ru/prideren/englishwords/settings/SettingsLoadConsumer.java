/*
 * RxJava consumer for the zipped load that loadSettings starts; it casts each emitted value to
 * CategoryLoadResult and forwards it to SettingsPresenter.onSettingsLoaded.
 */
package ru.prideren.englishwords.settings;

import io.reactivex.functions.Consumer;

public final class SettingsLoadConsumer implements Consumer {
  public final SettingsPresenter presenter;

  public SettingsLoadConsumer(SettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object p0) {
    {
      SettingsPresenter.onSettingsLoaded(presenter, (common.CategoryLoadResult) p0);
    }
  }
}
