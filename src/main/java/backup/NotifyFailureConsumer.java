package backup;

import b7.e_2;

/**
 * Forwards an error to BackupPresenter.runNotifyFailure. Any value that is not a Throwable fails
 * the cast.
 */
public final class NotifyFailureConsumer implements e_2 {
    public final BackupPresenter presenter;

    public NotifyFailureConsumer(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BackupPresenter.runNotifyFailure(presenter, (Throwable) value);
    }
}
