/*
 * RxJava Consumer that casts each received object to Throwable and passes it to
 * ImportPresenter.notifyErrorStatic with the stored presenter.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Consumer;

public final class WordErrorConsumer implements Consumer {
    public final ImportPresenter presenter;

    public WordErrorConsumer(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.notifyErrorStatic(this.presenter, (Throwable) obj);
    }
}
