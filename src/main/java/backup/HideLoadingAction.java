package backup;

import io.reactivex.functions.Action;

/**
 * Implements Action by forwarding run() to BackupPresenter.runHideLoading for the stored presenter.
 */
public final class HideLoadingAction implements Action {
    public final BackupPresenter presenter;

    public HideLoadingAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runHideLoading(presenter);
    }
}
