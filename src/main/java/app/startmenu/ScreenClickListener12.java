/*
 * Click listener that forwards the clicked View, with the fragment captured at construction, to
 * the static StartMenuFragment.onScreenClick12 handler.
 */
package app.startmenu;

import android.view.View;

public final class ScreenClickListener12 implements View.OnClickListener {
    public final StartMenuFragment screen;

    public ScreenClickListener12(StartMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final android.view.View object) {
        StartMenuFragment.onScreenClick12(screen, object);
    }
}
