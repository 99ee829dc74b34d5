package ru.prideren.englishwords.mvp;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.base.WindowInsetsHandler;

/**
 * Lays an activity out behind the system bars and tells a listener how much of the window the
 * status bar (top) and the navigation bar or keyboard (bottom) cover, so the screen can pad its
 * own views.
 */
public class SystemBarsHelper {

    /**
     * Called with the current insets in pixels once the window is attached and again on every
     * change (rotation, keyboard).
     */
    public interface InsetsListener {
        void onInsetsChanged(int topInset, int bottomInset);
    }

    private final Activity activity;

    public SystemBarsHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * One listener per window: a later call replaces the earlier listener.
     */
    public void applyInsets(InsetsListener listener) {
        Window window = activity.getWindow();
        boolean fullscreen = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setOnApplyWindowInsetsListener(new WindowInsetsHandler(this, fullscreen, window, activity, isLightStatusBar(), listener));
        decorView.requestApplyInsets();
    }

    /**
     * The theme decides whether the status bar icons are dark (light status bar).
     */
    private boolean isLightStatusBar() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowLightStatusBar});
        try {
            return attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * A full-screen window has no status bar over it, so its top inset is reported as 0. The insets
     * are passed on unchanged to the decor view's own handling and to its children.
     */
    public static WindowInsets onApplyInsets(SystemBarsHelper host, boolean fullscreen, Window window, Activity activity,
                                             boolean lightStatusBar, InsetsListener insetsConfig, View view, WindowInsets insets) {
        // The icon colour is set again on each pass: drawing behind the bars may reset it.
        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(lightStatusBar);
        if (!activity.isFinishing()) {
            insetsConfig.onInsetsChanged(fullscreen ? 0 : insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom());
        }
        return view.onApplyWindowInsets(insets);
    }
}
