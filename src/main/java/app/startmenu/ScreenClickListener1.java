/*
 * Click listener that forwards the clicked View, with the fragment captured at construction, to
 * the static StartMenuFragment.onScreenClick1 handler.
 */
package app.startmenu;

import android.view.View;

public final class ScreenClickListener1 implements View.OnClickListener {
    public final StartMenuFragment screen;

    public ScreenClickListener1(StartMenuFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final android.view.View object) {
        StartMenuFragment.onScreenClick1(screen, object);
    }
}
