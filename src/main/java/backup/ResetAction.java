package backup;

import b7.a_2;

/**
 * Implements a_2 by forwarding run() to BackupPresenter.runReset for the stored presenter.
 */
public final class ResetAction implements a_2 {
    public final BackupPresenter presenter;

    public ResetAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runReset(presenter);
    }
}
