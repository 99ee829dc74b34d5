/*
 * RxJava Consumer that casts each value it receives to Throwable and passes it, with the stored
 * presenter, to BackupPresenter.runFailure.
 */
package backup;

import io.reactivex.functions.Consumer;

public final class FailureConsumer implements Consumer {
    public final BackupPresenter presenter;

    public FailureConsumer(BackupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BackupPresenter.runFailure(presenter, (Throwable) value);
    }
}
