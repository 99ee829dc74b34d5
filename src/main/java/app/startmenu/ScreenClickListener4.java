/*
 * Click listener that forwards the clicked View, with the fragment captured at construction, to
 * the static StartMenuFragment.onScreenClick4 handler.
 */
package app.startmenu;

import android.view.View;

public final class ScreenClickListener4 implements View.OnClickListener {
    public final StartMenuFragment screen;

    public ScreenClickListener4(StartMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final android.view.View object) {
        StartMenuFragment.onScreenClick4(screen, object);
    }
}
