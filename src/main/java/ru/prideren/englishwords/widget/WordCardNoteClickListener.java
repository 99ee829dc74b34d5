/*
 * Click listener that passes the stored card view, study session and clicked view to
 * WordCardView.callEditClick.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

import study.StudySession;

public final class WordCardNoteClickListener implements View.OnClickListener {
    public final WordCardView cardView;
    public final StudySession studySession;

    public WordCardNoteClickListener(WordCardView wordCardView, StudySession studySession) {
        this.cardView = wordCardView;
        this.studySession = studySession;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callEditClick(this.cardView, this.studySession, view);
    }
}
