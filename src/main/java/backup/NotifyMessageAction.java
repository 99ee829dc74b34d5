package backup;

import b7.a_2;

/**
 * Stores the message at construction and forwards it with the presenter to
 * BackupPresenter.runNotifyMessage.
 */
public final class NotifyMessageAction implements a_2 {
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
