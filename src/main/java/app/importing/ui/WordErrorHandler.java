package app.importing.ui;

import ru.prideren.englishwords.importing.ImportPresenter;

/**
 * Passes word import failures to the presenter's failure handler.
 */
public final class WordErrorHandler implements b7.e_2 {
    public final ImportPresenter presenter;

    public WordErrorHandler(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ImportPresenter.handleFailureStatic(this.presenter, (Throwable) obj);
    }
}
