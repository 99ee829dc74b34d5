/*
 * RxJava Consumer that casts each received object to Throwable and hands it to
 * ApkgImportPresenter.invokeHandleNonFatal, with the presenter it was built with.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgImportPresenter;
import io.reactivex.functions.Consumer;

public final class ImportErrorHandler implements Consumer {
    public final ApkgImportPresenter presenter;

    public ImportErrorHandler(ApkgImportPresenter apkgImportPresenter) {
        this.presenter = apkgImportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ApkgImportPresenter.invokeHandleNonFatal(this.presenter, (Throwable) obj);
    }
}
