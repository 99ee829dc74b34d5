/*
 * Rx success consumer of the existing-word search. The language and translation are fixed when the
 * search is set up, so the filter gets the values from when the search started even if they change
 * later; the raw List is passed on unchecked.
 */
package reporting;

import java.util.List;

import app.catalog.Language;
import io.reactivex.functions.Consumer;
import ru.prideren.englishwords.report.WordReportPresenter;

/**
 * Passes the words found for the reported text to the presenter's filter.
 */
public final class LoadWordsSuccessHandler implements Consumer<List> {
    public final WordReportPresenter presenter;
    public final Language language;
    public final String translation;

    public LoadWordsSuccessHandler(WordReportPresenter presenter, Language language, String translation) {
        this.presenter = presenter;
        this.language = language;
        this.translation = translation;
    }

    @Override
    public final void accept(List data) {
        WordReportPresenter.dispatchFilterExistingWords(this.presenter, this.language, this.translation, data);
    }
}
