package app.importing.ui;

import ru.prideren.englishwords.importing.ApkgImportPresenter;

/**
 * Shows the words once the apkg action completes.
 */
public final class ApkgImportFinishAction implements b7.a_2 {
    public final ApkgImportPresenter presenter;

    public ApkgImportFinishAction(ApkgImportPresenter apkgImportPresenter) {
        this.presenter = apkgImportPresenter;
    }

    @Override
    public final void run() {
        ApkgImportPresenter.invokeShowWords(this.presenter);
    }
}
