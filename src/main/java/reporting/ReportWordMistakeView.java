/*
 * Four callbacks cover the send flow (done, progress, failure) and the list of existing words
 * found for the reported text.
 */
package reporting;

import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import study.WordWithCards;

/**
 * What WordReportPresenter shows on the report-mistake screen.
 */
public interface ReportWordMistakeView extends MvpView {
    void onReportSent();

    void showSendingProgress(boolean show);

    void showError(Throwable error);

    void showExistingWords(List<WordWithCards> existingWords);
}
