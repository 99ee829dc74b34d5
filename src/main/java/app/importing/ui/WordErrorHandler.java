/*
 * RxJava Consumer that casts each received object to Throwable and passes it to
 * ImportPresenter.handleFailureStatic with the stored presenter.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Consumer;

public final class WordErrorHandler implements Consumer {
    public final ImportPresenter presenter;

    public WordErrorHandler(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.handleFailureStatic(this.presenter, (Throwable) obj);
    }
}
