/*
 * Shows short toasts whose view is inflated from a custom layout, with the text coming from a
 * string resource or a plain String. Both builders share the same steps and report success as a
 * boolean, returning false instead of throwing when any step fails.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.LayoutIds;
import app.res.ViewIds;

public class ToastHelper {
    /**
     * Any exception while building or showing the toast is swallowed and reported as false.
     */
    private static boolean showResToast(int resId, int duration, Context context) {
        try {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            // Inflates with no parent because the Toast owns the view's window.
            View inflate = ((LayoutInflater) context.getSystemService("layout_inflater"))
                                   .inflate(LayoutIds.view_toast, null);
            TextView textView = (TextView) inflate.findViewById(ViewIds.toast_text);
            textView.setText(resId);
            toast.setView(inflate);
            toast.show();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean showTextToast(String text, int duration, Context context) {
        try {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            View inflate = ((LayoutInflater) context.getSystemService("layout_inflater"))
                                   .inflate(LayoutIds.view_toast, null);
            TextView textView = (TextView) inflate.findViewById(ViewIds.toast_text);
            textView.setText(text);
            toast.setView(inflate);
            toast.show();
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean showShortResToast(int resId, Context context) {
        // Duration 0 is Toast.LENGTH_SHORT.
        return showResToast(resId, 0, context);
    }

    public static boolean showShortTextToast(String text, Context context) {
        return showTextToast(text, 0, context);
    }
}
