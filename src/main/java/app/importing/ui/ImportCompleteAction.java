/*
 * RxJava Action whose run passes the presenter stored at construction to
 * ApkgImportPresenter.invokeCompleteImport; it keeps no other state.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgImportPresenter;
import io.reactivex.functions.Action;

public final class ImportCompleteAction implements Action {
    public final ApkgImportPresenter presenter;

    public ImportCompleteAction(ApkgImportPresenter apkgImportPresenter) {
        this.presenter = apkgImportPresenter;
    }

    @Override
    public final void run() {
        ApkgImportPresenter.invokeCompleteImport(this.presenter);
    }
}
