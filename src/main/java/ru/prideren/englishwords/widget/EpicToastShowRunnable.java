/*
 * Runnable that calls EpicToast.callHideNow on the toast it holds.
 */
package ru.prideren.englishwords.widget;

public final class EpicToastShowRunnable implements Runnable {
    public final EpicToast toast;

    public EpicToastShowRunnable(EpicToast epicToast) {
        this.toast = epicToast;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EpicToast.callHideNow(this.toast);
    }
}
