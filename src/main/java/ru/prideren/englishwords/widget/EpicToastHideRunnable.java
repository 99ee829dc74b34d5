/*
 * Runnable that calls EpicToast.callAnimateOut on the toast it holds.
 */
package ru.prideren.englishwords.widget;

public final class EpicToastHideRunnable implements Runnable {
    public final EpicToast toast;

    public EpicToastHideRunnable(EpicToast epicToast) {
        this.toast = epicToast;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EpicToast.callAnimateOut(this.toast);
    }
}
