package reporting;

import io.reactivex.functions.Action;
import ru.prideren.englishwords.report.WordReportPresenter;

/**
 * Hides the sending progress once the report stream ends either way.
 */
public final class ShowSendingProgressHandler implements Action {
    public final WordReportPresenter presenter;

    public ShowSendingProgressHandler(WordReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // No result or error reaches this action, so it hides the progress the same way after
        // either.
        WordReportPresenter.dispatchHideSendingProgress(this.presenter);
    }
}
