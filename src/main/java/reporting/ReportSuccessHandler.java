/*
 * Rx success consumer of the report send: the backend's result is not examined here and goes with
 * the presenter to WordReportPresenter.dispatchReportResult.
 */
package reporting;

import io.reactivex.functions.Consumer;
import ru.prideren.data.api.word.WordMistakeReportResult;
import ru.prideren.englishwords.report.WordReportPresenter;

/**
 * Hands the backend's answer to the presenter.
 */
public final class ReportSuccessHandler implements Consumer<WordMistakeReportResult> {
    public final WordReportPresenter presenter;

    public ReportSuccessHandler(WordReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WordMistakeReportResult result) {
        WordReportPresenter.dispatchReportResult(this.presenter, result);
    }
}
