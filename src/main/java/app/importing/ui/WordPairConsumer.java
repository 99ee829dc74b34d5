package app.importing.ui;

import android.util.Pair;

import ru.prideren.englishwords.importing.ImportPresenter;

/**
 * Shows the result Pair on the presenter.
 */
public final class WordPairConsumer implements b7.e_2 {
    public final ImportPresenter presenter;

    public WordPairConsumer(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.showResultStatic(this.presenter, (Pair) obj);
    }
}
