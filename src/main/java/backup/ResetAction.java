package backup;

import io.reactivex.functions.Action;

/**
 * Implements Action by forwarding run() to BackupPresenter.runReset for the stored presenter.
 */
public final class ResetAction implements Action {
    public final BackupPresenter presenter;

    public ResetAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runReset(presenter);
    }
}
