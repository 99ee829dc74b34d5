/*
 * Rx error consumer of the report send; it passes the presenter and the throwable to
 * WordReportPresenter.dispatchError and does not rethrow.
 */
package reporting;

import io.reactivex.functions.Consumer;
import ru.prideren.englishwords.report.WordReportPresenter;

/**
 * Hands a failed send to the presenter.
 */
public final class ReportErrorHandler implements Consumer<Throwable> {
    public final WordReportPresenter presenter;

    public ReportErrorHandler(WordReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable error) {
        WordReportPresenter.dispatchError(this.presenter, error);
    }
}
