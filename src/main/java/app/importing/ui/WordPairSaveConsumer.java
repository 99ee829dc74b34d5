/*
 * RxJava Consumer that casts each received object to a Pair and passes it to
 * ImportPresenter.applyParsedBatchStatic with the stored presenter.
 */
package app.importing.ui;

import android.util.Pair;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Consumer;

public final class WordPairSaveConsumer implements Consumer {
    public final ImportPresenter presenter;

    public WordPairSaveConsumer(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.applyParsedBatchStatic(this.presenter, (Pair) obj);
    }
}
