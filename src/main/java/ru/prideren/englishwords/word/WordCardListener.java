/*
 * Turns card events from WordCardView into actions on the WordSwipeFragment it holds. It logs
 * analytics keyed by the word's status, opens word details through the presenter, plays words and
 * examples, and shows or hides the keyboard. It works by reaching into the fragment's
 * package-visible members (analytics, speechPlayer, settings) and methods.
 */
package ru.prideren.englishwords.word;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.settings.options.TranslationVisibility;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.widget.WordCardView;
import study.StudySession;
import ru.prideren.data.entities.db.Example;
import valterex.WordStatusResources;

class WordCardListener implements WordCardView.CardActions {
  /**
   * Set once in the constructor; every callback acts through this fragment.
   */
  final WordSwipeFragment fragment;

  WordCardListener(WordSwipeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCardMenuAction(StudySession vo) {
    fragment.getPresenter().loadWordDetails(vo);
  }

  @Override
  public void onAnswerSubmitted(String answer, StudySession vo, boolean learnWord) {
  }

  @Override
  public void onAnswerChecked(String answer, StudySession vo, boolean correct) {
  }

  @Override
  public void onEditStarted(StudySession statistics, final EditText view) {
    fragment.analytics.logWordEnterTranslationOpen(WordStatusResources.getStatusKey(statistics.getWord()));
    // Posted to the view's message queue, so the keyboard is requested only after the current
    // callback has returned.
    fragment.requireView().post(() -> showCardKeyboard(view));
  }

  private void showCardKeyboard(EditText view) {
    fragment.showKeyboard(view);
  }

  @Override
  public void onCardEdited(StudySession statistics) {
    // An edit plays the current word with auto set to false, which counts as a manual listen.
    fragment.saveWordResult(false);
  }

  @Override
  public void onExampleSpoken(StudySession statistics, Example example) {
    // The analytics key comes from the presenter's current word, not from the session argument.
    fragment.analytics.logWordExampleListen(WordStatusResources.getStatusKey(fragment.getPresenter().getCurrentWord()));
    fragment.speechPlayer.speakWord(example);
  }

  @Override
  public void onCardClosed() {
    FragmentActivity a = fragment.getActivity();
    // Only a MainActivity host can open the product screen. With any other activity the close is
    // ignored and nothing is logged.
    if (a instanceof MainActivity) {
      fragment.analytics.logUnlockPicturesClick();
      ((MainActivity) a).openProductForResult();
    }
  }

  @Override
  public void onCardCancelled() {
    // Turns the locked-picture display off in the shared settings.
    fragment.settings.setPictureDisplayStrategy(TranslationVisibility.DISABLE);
    fragment.analytics.logHideLockedPicturesClick();
  }

  @Override
  public void onCardShown(StudySession vo, boolean offline, boolean isEmpty) {
    fragment.analytics.logWordShowTranslation(WordStatusResources.getStatusKey(vo.getWord()));
    // Auto playback is tried only when the card was shown online.
    if (!offline) {
      fragment.tryAutoAdvance();
    }
  }

  @Override
  public void onCardRevealed() {
    fragment.analytics.logWordCardPictureShowClick();
  }

  @Override
  public void onHintShown(EditText view) {
    fragment.hideKeyboard();
  }

  @Override
  public void onCardSkipped(StudySession statistics) {
    fragment.analytics.logWordChooseTranslationOpen(WordStatusResources.getStatusKey(statistics.getWord()));
  }
}
