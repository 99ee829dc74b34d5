/*
 * Runnable that, when run, calls AdapterObserver.refreshFromAdapter on the observer it was built
 * with.
 */
package ru.prideren.englishwords.widget;

public final class CoordinatorScrollRunnable implements Runnable {
    public final AdapterObserver observer;

    public CoordinatorScrollRunnable(AdapterObserver adapterObserver) {
        this.observer = adapterObserver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdapterObserver.refreshFromAdapter(this.observer);
    }
}
