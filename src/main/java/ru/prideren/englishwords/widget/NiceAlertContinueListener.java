package ru.prideren.englishwords.widget;

import android.view.View;

/**
 * Routes the continue button click to NiceAlertDialog.onContinueClicked.
 */
public final class NiceAlertContinueListener implements View.OnClickListener {
    public final NiceAlertDialog dialog;

    public NiceAlertContinueListener(NiceAlertDialog niceAlertDialog) {
        this.dialog = niceAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NiceAlertDialog.onContinueClicked(this.dialog, view);
    }
}
