/*
 * RxJava Action run when the category-word refresh started by setNativeLanguage completes; it
 * passes the chosen Language to SettingsPresenter.onWordSetRefreshed on the main thread.
 */
package ru.prideren.englishwords.settings;

import app.catalog.Language;
import io.reactivex.functions.Action;

public final class SettingsWordRunnable implements Action {
  public final SettingsPresenter presenter;

  public final Language word;

  public SettingsWordRunnable(SettingsPresenter presenter, Language word) {
    this.presenter = presenter;
    this.word = word;
  }

  @Override
  public final void run() {
    {
      SettingsPresenter.onWordSetRefreshed(presenter, this.word);
    }
  }
}
