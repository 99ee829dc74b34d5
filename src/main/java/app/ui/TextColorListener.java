/*
 * Color consumer that applies each received color as the text color of the stored TextView.
 */
package app.ui;

import android.widget.TextView;

public final class TextColorListener implements ViewAnimations.ColorListener {
    public final TextView textView;

    public TextColorListener(TextView textView) {
        this.textView = textView;
    }

    @Override // app.ui.ViewAnimations.ColorListener
    public final void onColor(int color) {
        this.textView.setTextColor(color);
    }
}
