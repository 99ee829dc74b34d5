package app.importing.ui;

import android.util.Pair;

import ru.prideren.englishwords.importing.ImportPresenter;

/**
 * Applies a parsed batch Pair through the presenter.
 */
public final class WordPairSaveConsumer implements b7.e_2 {
    public final ImportPresenter presenter;

    public WordPairSaveConsumer(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.applyParsedBatchStatic(this.presenter, (Pair) obj);
    }
}
