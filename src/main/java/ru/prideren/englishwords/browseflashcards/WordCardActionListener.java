/*
 * Sends WordCardView card events to BrowseFlashcardsActivity through its package-private fields
 * and methods. Editing, skipping, opening the menu and the first reveal each call
 * stopHandsFreeMode first, which has no effect outside hands-free mode. The other callbacks log to
 * analytics, toggle the keyboard, speak or change a setting, and several are left empty.
 */
package ru.prideren.englishwords.browseflashcards;

import android.widget.EditText;

import valterex.WordStatusResources;

import app.settings.options.TranslationVisibility;

import study.StudySession;

import ru.prideren.data.entities.db.Example;

import app.browse.DeckKey;

import ru.prideren.englishwords.widget.WordCardView;

class WordCardActionListener implements WordCardView.CardActions {
    final BrowseFlashcardsActivity activity;

    WordCardActionListener(BrowseFlashcardsActivity browseFlashcardsActivity) {
        activity = browseFlashcardsActivity;
    }

    @Override
    public void onEditStarted(StudySession wordToEdit, EditText textEdit) {
        activity.wordTracker.logWordEnterTranslationOpen(WordStatusResources.getStatusKey(wordToEdit.getWord()));
        activity.stopHandsFreeMode();
        // The keyboard request is posted to the EditText, so it runs after the current event has
        // been handled.
        textEdit.post(() -> showKeyboardFor(textEdit));
    }

    private void showKeyboardFor(EditText textEdit) {
        activity.showKeyboard(textEdit);
    }

    @Override
    public void onCardEdited(StudySession word) {
        activity.stopHandsFreeMode();
        // Speaks the foreign word with autoTtsAllowed false. Hands-free was just stopped, so no
        // completion callback is attached.
        activity.playWordAudio(word.getWord(), true, false);
    }

    @Override
    public void onCardClosed() {

    }

    @Override
    public void onCardCancelled() {
        // Writes DISABLE as the picture display strategy into settings before logging the click.
        activity.settings.setPictureDisplayStrategy(TranslationVisibility.DISABLE);
        activity.wordTracker.logHideLockedPicturesClick();

    }

    @Override
    public void onCardShown(StudySession word, boolean fromStart, boolean firstShow) {
        activity.wordTracker.logWordShowTranslation(WordStatusResources.getStatusKey(word.getWord()));
        // Only the first reveal stops hands-free. Speech follows when the card is not shown from
        // its start, or in hands-free mode. The foreign flag is !fromStart, so a card shown from
        // its start speaks the translation side.
        if (firstShow) {
            activity.stopHandsFreeMode();
        }
        if (!fromStart || activity.handsFreeMode == DeckKey.HANDS_FREE) {
            activity.speakWordWithDelay(word.getWord(), !fromStart);
        }
    }

    @Override
    public void onCardRevealed() {
        activity.wordTracker.logWordCardPictureShowClick();
    }

    @Override
    public void onHintShown(EditText textEdit) {
        activity.hideKeyboard();
    }

    @Override
    public void onExampleSpoken(StudySession word, Example example) {
        activity.wordTracker.logWordExampleListen(WordStatusResources.getStatusKey(word.getWord()));
        // The example goes straight to the player rather than through playWordAudio, so no
        // hands-free callback is attached.
        activity.ttsPlayer.speakWord(example);
    }

    @Override
    public void onCardSkipped(StudySession word) {
        activity.wordTracker.logWordChooseTranslationOpen(WordStatusResources.getStatusKey(word.getWord()));
        activity.stopHandsFreeMode();
    }

    @Override
    public void onCardMenuAction(StudySession it) {
        activity.stopHandsFreeMode();
        activity.getPresenter().loadWordData(it);
    }

    @Override
    public void onAnswerChecked(String correctAnswer, StudySession answered,
                                boolean automatically) {

    }

    @Override
    public void onAnswerSubmitted(String answer, StudySession fromLastShown, boolean automatically) {

    }
}
