/*
 * Color consumer that passes each received color to ViewAnimations.setBackgroundTint for the
 * stored TextView, rather than setting its text color.
 */
package app.ui;

import android.widget.TextView;

public final class TextColorListener2 implements ViewAnimations.ColorListener {
    public final TextView textView;

    public TextColorListener2(TextView textView) {
        this.textView = textView;
    }

    @Override // app.ui.ViewAnimations.ColorListener
    public final void onColor(int color) {
        ViewAnimations.setBackgroundTint(this.textView, color);
    }
}
