/*
 * RxJava Action whose run calls ApkgImportPresenter.invokeShowWords with the presenter passed to
 * the constructor; it keeps no other state.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgImportPresenter;
import io.reactivex.functions.Action;

public final class ApkgImportFinishAction implements Action {
    public final ApkgImportPresenter presenter;

    public ApkgImportFinishAction(ApkgImportPresenter apkgImportPresenter) {
        this.presenter = apkgImportPresenter;
    }

    @Override
    public final void run() {
        ApkgImportPresenter.invokeShowWords(this.presenter);
    }
}
