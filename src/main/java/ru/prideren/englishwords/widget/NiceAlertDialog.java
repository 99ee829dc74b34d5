/*
 * Modal alert dialog showing an icon, a title, a subtitle and a message, with one continue button.
 * Callers go through showAlert, which builds and shows the dialog at once; the constructor only
 * stores the values, and onCreate inflates the layout and binds them. The continue button cancels
 * the dialog, so the OnCancelListener given to showAlert runs when the user presses it as well as
 * when the dialog is cancelled some other way.
 */
package ru.prideren.englishwords.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StyleResources;
import app.res.ViewIds;

public class NiceAlertDialog extends Dialog {
    private final Drawable icon;
    private final String message;
    private final String subtitle;
    private final String title;

    /**
     * Private, so instances only come from showAlert.
     */
    private NiceAlertDialog(Context context, String str, String str2, String str3, Drawable drawable,
                            DialogInterface.OnCancelListener onCancelListener) {
        super(context, StyleResources.NiceAlertDialog);
        setOnCancelListener(onCancelListener);
        this.title = str;
        this.subtitle = str2;
        this.message = str3;
        this.icon = drawable;
    }

    /**
     * Static bridge used by NiceAlertContinueListener to reach the private dismissFromButton.
     */
    public static void onContinueClicked(NiceAlertDialog niceAlertDialog, View view) {
        niceAlertDialog.dismissFromButton(view);
    }

    private void dismissFromButton(View view) {
        // Uses cancel rather than dismiss so the registered OnCancelListener fires.
        cancel();
    }

    public static void showAlert(Context context, String str, String str2, String str3,
                                 Drawable drawable,
                                 DialogInterface.OnCancelListener onCancelListener) {
        new NiceAlertDialog(context, str, str2, str3, drawable, onCancelListener).show();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.dialog_nice_alert);
        ImageView imageView = (ImageView) findViewById(ViewIds.icon);
        TextView textView = (TextView) findViewById(ViewIds.title1);
        TextView textView2 = (TextView) findViewById(ViewIds.title2);
        TextView textView3 = (TextView) findViewById(ViewIds.message);
        imageView.setImageDrawable(this.icon);
        textView.setText(this.title);
        textView2.setText(this.subtitle);
        textView3.setText(this.message);
        // Title and subtitle must be non-null, since isEmpty is called on them; an empty one is
        // removed from the layout, while an empty message still keeps its space.
        if (this.title.isEmpty()) {
            textView.setVisibility(View.GONE);
        }
        if (this.subtitle.isEmpty()) {
            textView2.setVisibility(View.GONE);
        }
        findViewById(ViewIds.dialog_continue_btn)
                .setOnClickListener(new NiceAlertContinueListener(this));
    }
}
