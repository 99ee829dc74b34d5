package ru.prideren.englishwords.settings;

import ru.prideren.data.entities.db.DailyRecord;
import io.reactivex.functions.Consumer;

public final class SettingsResultConsumer implements Consumer {
  public final SettingsPresenter presenter;

  public final Long userId;

  public SettingsResultConsumer(SettingsPresenter presenter, Long userId) {
    this.presenter = presenter;
    this.userId = userId;
  }

  @Override
  public final void accept(Object p0) {
    {
      // Passes the captured goal along with the repository result; the presenter stores the
      // captured value.
      SettingsPresenter.onDailyGoalSaved(presenter, this.userId,
          (DailyRecord) p0);
    }
  }
}
