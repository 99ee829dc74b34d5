/*
 * RxJava consumer for the daily-record write started by setDailyGoal; it keeps the requested goal
 * and, once the write emits, passes both the goal and the DailyRecord cast from the emission to
 * onDailyGoalSaved.
 */
package ru.prideren.englishwords.settings;

import ru.prideren.data.entities.db.DailyRecord;
import io.reactivex.functions.Consumer;

public final class SettingsResultConsumer implements Consumer {
  public final SettingsPresenter presenter;

  public final Long dailyGoal;

  public SettingsResultConsumer(SettingsPresenter presenter, Long dailyGoal) {
    this.presenter = presenter;
    this.dailyGoal = dailyGoal;
  }

  @Override
  public final void accept(Object p0) {
    {
      SettingsPresenter.onDailyGoalSaved(presenter, this.dailyGoal,
          (DailyRecord) p0);
    }
  }
}
