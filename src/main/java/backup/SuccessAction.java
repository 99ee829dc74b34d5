package backup;

import b7.a_2;

/**
 * Implements a_2 by forwarding run() to BackupPresenter.runSuccess for the stored presenter.
 */
public final class SuccessAction implements a_2 {
    public final BackupPresenter presenter;

    public SuccessAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runSuccess(presenter);
    }
}
