/*
 * RxJava Consumer that casts each value it receives to Throwable and passes it, with the stored
 * presenter, to BackupPresenter.runNotifyFailure.
 */
package backup;

import io.reactivex.functions.Consumer;

public final class NotifyFailureConsumer implements Consumer {
    public final BackupPresenter presenter;

    public NotifyFailureConsumer(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BackupPresenter.runNotifyFailure(presenter, (Throwable) value);
    }
}
