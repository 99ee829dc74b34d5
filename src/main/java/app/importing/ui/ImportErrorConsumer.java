/*
 * RxJava Consumer that casts each received object to Throwable and hands it to
 * ApkgImportPresenter.invokeHandleFatal, with the presenter it was built with.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgImportPresenter;
import io.reactivex.functions.Consumer;

public final class ImportErrorConsumer implements Consumer {
    public final ApkgImportPresenter presenter;

    public ImportErrorConsumer(ApkgImportPresenter apkgImportPresenter) {
        this.presenter = apkgImportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ApkgImportPresenter.invokeHandleFatal(this.presenter, (Throwable) obj);
    }
}
