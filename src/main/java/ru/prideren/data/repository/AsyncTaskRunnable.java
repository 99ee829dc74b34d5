package ru.prideren.data.repository;

/**
 * Posted to the main handler after a billing disconnect; reconnects the listener when it runs.
 */
public final class AsyncTaskRunnable implements Runnable {
    public final ConnectionListener listener;

    public AsyncTaskRunnable(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Runs on the main thread, because the runnable is posted to the main handler.
        ConnectionListener.reconnect(this.listener);
    }
}
