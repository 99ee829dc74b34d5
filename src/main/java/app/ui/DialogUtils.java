/*
 * Builds and shows AlertDialogs in the RegularDialog style. The three short methods pass null for
 * whatever buttons and listeners they don't use and delegate to showDialog. showDialog adds each
 * button only when its label is non-null, shows the dialog, and then tints the buttons it added
 * with the accent color.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.res.ColorRes;
import app.res.StyleResources;

public class DialogUtils {
    /**
     * Holds a color resource id, which is resolved to a color on each call.
     */
    private static final int accentColor = ColorRes.accent;

    public static void showMessageDialog(String message, String text, String ok, DialogInterface.OnClickListener onOk, Context context) {
        DialogUtils.showDialog(message, text, ok, null, null, onOk, null, null, null, context);
    }

    public static void showMessageDialogWithDismiss(String message, String text, String ok, DialogInterface.OnClickListener onOk, DialogInterface.OnDismissListener onDismiss, Context context) {
        DialogUtils.showDialog(message, text, ok, null, null, onOk, null, null, onDismiss, context);
    }

    public static void showDialogWithNegative(String message, String text, String ok, String cancel, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel, Context context) {
        DialogUtils.showDialog(message, text, ok, cancel, null, onOk, onCancel, null, null, context);
    }

    public static void showDialog(
            String message,
            String text,
            String ok,
            @Nullable String cancel,
            @Nullable String forget,
            DialogInterface.OnClickListener onOk,
            DialogInterface.OnClickListener onCancel,
            DialogInterface.OnClickListener onForget,
            DialogInterface.OnDismissListener onDismiss,
            Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleResources.RegularDialog);
        // The title is optional, while the message is always set, even to null.
        if (message != null)
            builder.setTitle(message);
        builder.setMessage(text);

        if (ok != null) {
            builder.setPositiveButton(ok, onOk);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, onCancel);
        }
        if (forget != null) {
            builder.setNeutralButton(forget, onForget);
        }
        if (onDismiss != null) {
            builder.setOnDismissListener(onDismiss);
        }

        // Buttons exist only once the dialog has been shown, so the tinting below has to follow
        // show(); before that, getButton returns null.
        AlertDialog dialog = builder.show();
        if (ok != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(context.getResources().getColor(accentColor));
        }
        if (cancel != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(context.getResources().getColor(accentColor));
        }
        if (forget != null) {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setTextColor(context.getResources().getColor(accentColor));
        }
    }
}
