package backup;

import io.reactivex.functions.Action;

/**
 * Implements Action by forwarding run() to BackupPresenter.runSuccess for the stored presenter.
 */
public final class SuccessAction implements Action {
    public final BackupPresenter presenter;

    public SuccessAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runSuccess(presenter);
    }
}
