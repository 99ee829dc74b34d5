/*
 * Runnable that calls WordSheetDialogFragment.adjustPeekHeight on the stored view; onViewCreated
 * posts it so it runs after layout.
 */
package ru.prideren.englishwords.widget;

import android.view.View;

public final class ViewPeekHeightRunnable implements Runnable {
    public final View view;

    public ViewPeekHeightRunnable(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WordSheetDialogFragment.adjustPeekHeight(this.view);
    }
}
