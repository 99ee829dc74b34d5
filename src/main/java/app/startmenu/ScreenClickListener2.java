/*
 * Click listener that forwards the clicked View, with the fragment captured at construction, to
 * the static StartMenuFragment.onScreenClick2 handler.
 */
package app.startmenu;

import android.view.View;

public final class ScreenClickListener2 implements View.OnClickListener {
    public final StartMenuFragment screen;

    public ScreenClickListener2(StartMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final android.view.View object) {
        StartMenuFragment.onScreenClick2(screen, object);
    }
}
