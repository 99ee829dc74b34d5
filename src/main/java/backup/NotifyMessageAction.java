/*
 * RxJava Action that, when run, passes the stored presenter and the message fixed at construction
 * to BackupPresenter.runNotifyMessage.
 */
package backup;

import io.reactivex.functions.Action;

public final class NotifyMessageAction implements Action {
    public final BackupPresenter presenter;
    public final String message;

    public NotifyMessageAction(BackupPresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final void run() {
        BackupPresenter.runNotifyMessage(presenter, message);
    }
}
