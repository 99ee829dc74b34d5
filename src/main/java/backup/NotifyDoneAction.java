package backup;

import b7.a_2;

/**
 * Implements a_2 by forwarding run() to BackupPresenter.runNotifyDone for the stored presenter.
 */
public final class NotifyDoneAction implements a_2 {
    public final BackupPresenter presenter;

    public NotifyDoneAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runNotifyDone(presenter);
    }
}
