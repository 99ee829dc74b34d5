package backup;

import b7.a_2;

/**
 * Implements a_2 by forwarding run() to BackupPresenter.runHideLoading for the stored presenter.
 */
public final class HideLoadingAction implements a_2 {
    public final BackupPresenter presenter;

    public HideLoadingAction(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BackupPresenter.runHideLoading(presenter);
    }
}
