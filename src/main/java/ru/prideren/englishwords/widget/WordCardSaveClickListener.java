/*
 * Click listener that passes the stored card view, study session and clicked view to
 * WordCardView.callEditWordClick.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

import study.StudySession;

public final class WordCardSaveClickListener implements View.OnClickListener {
    public final WordCardView cardView;
    public final StudySession studySession;

    public WordCardSaveClickListener(WordCardView wordCardView, StudySession studySession) {
        this.cardView = wordCardView;
        this.studySession = studySession;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordCardView.callEditWordClick(this.cardView, this.studySession, view);
    }
}
