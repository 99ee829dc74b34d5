/*
 * Click listener that forwards the clicked View, with the fragment captured at construction, to
 * the static StartMenuFragment.onScreenClick10 handler.
 */
package app.startmenu;

import android.view.View;

public final class ScreenClickListener10 implements View.OnClickListener {
    public final StartMenuFragment screen;

    public ScreenClickListener10(StartMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final android.view.View object) {
        StartMenuFragment.onScreenClick10(screen, object);
    }
}
