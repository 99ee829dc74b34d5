/*
 * Rx error consumer of the existing-word search; it passes the presenter and the throwable to
 * WordReportPresenter.dispatchNoExistingWords and does not rethrow.
 */
package reporting;

import io.reactivex.functions.Consumer;
import ru.prideren.englishwords.report.WordReportPresenter;

/**
 * A failed search counts as no existing words.
 */
public final class LoadWordsErrorHandler implements Consumer<Throwable> {
    public final WordReportPresenter presenter;

    public LoadWordsErrorHandler(WordReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable error) {
        WordReportPresenter.dispatchNoExistingWords(this.presenter, error);
    }
}
