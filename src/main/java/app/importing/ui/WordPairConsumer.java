/*
 * RxJava Consumer that casts each received object to a Pair and passes it to
 * ImportPresenter.showResultStatic with the stored presenter.
 */
package app.importing.ui;

import android.util.Pair;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Consumer;

public final class WordPairConsumer implements Consumer {
    public final ImportPresenter presenter;

    public WordPairConsumer(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.showResultStatic(this.presenter, (Pair) obj);
    }
}
