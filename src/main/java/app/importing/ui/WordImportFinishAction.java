/*
 * RxJava Action whose run calls ImportPresenter.stopLoadingStatic with the presenter given at
 * construction; it keeps no other state.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Action;

public final class WordImportFinishAction implements Action {
    public final ImportPresenter presenter;

    public WordImportFinishAction(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final void run() {
        ImportPresenter.stopLoadingStatic(this.presenter);
    }
}
