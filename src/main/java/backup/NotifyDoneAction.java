package backup;

import io.reactivex.functions.Action;

/**
 * Implements Action by forwarding run() to BackupPresenter.runNotifyDone for the stored presenter.
 */
public final class NotifyDoneAction implements Action {
    public final BackupPresenter presenter;

    public NotifyDoneAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runNotifyDone(presenter);
    }
}
