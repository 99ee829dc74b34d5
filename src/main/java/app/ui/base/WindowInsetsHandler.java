/*
 * Window insets listener that captures, at construction, every argument
 * SystemBarsHelper.onApplyInsets needs apart from the view and the insets. It forwards each inset
 * dispatch to that static method.
 */
package app.ui.base;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import ru.prideren.englishwords.mvp.SystemBarsHelper;

public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    public final SystemBarsHelper host;
    public final boolean fullscreen;
    public final Window window;
    public final Activity activity;
    public final boolean lightStatusBar;
    public final SystemBarsHelper.InsetsListener insetsConfig;

    public WindowInsetsHandler(SystemBarsHelper host, boolean fullscreen, Window window, Activity activity, boolean lightStatusBar, SystemBarsHelper.InsetsListener insetsConfig) {
        this.host = host;
        this.fullscreen = fullscreen;
        this.window = window;
        this.activity = activity;
        this.lightStatusBar = lightStatusBar;
        this.insetsConfig = insetsConfig;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Whatever onApplyInsets returns becomes this listener's result, so it decides which
        // insets the framework passes on.
        return SystemBarsHelper.onApplyInsets(host, fullscreen, window, activity, lightStatusBar, insetsConfig, view, insets);
    }
}
