/*
 * Click listener that forwards the clicked View, with the fragment captured at construction, to
 * the static StartMenuFragment.onScreenClick3 handler.
 */
package app.startmenu;

import android.view.View;

public final class ScreenClickListener3 implements View.OnClickListener {
    public final StartMenuFragment screen;

    public ScreenClickListener3(StartMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final android.view.View object) {
        StartMenuFragment.onScreenClick3(screen, object);
    }
}
