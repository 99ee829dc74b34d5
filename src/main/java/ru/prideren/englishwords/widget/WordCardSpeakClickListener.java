/*
 * Click listener that passes the stored card view, study session and clicked view to
 * WordCardView.callCardAction.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

import study.StudySession;

public final class WordCardSpeakClickListener implements View.OnClickListener {
    public final WordCardView cardView;
    public final StudySession studySession;

    public WordCardSpeakClickListener(WordCardView wordCardView, StudySession studySession) {
        this.cardView = wordCardView;
        this.studySession = studySession;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callCardAction(this.cardView, this.studySession, view);
    }
}
