/*
 * Receives system bar inset changes and passes the top and bottom insets unchanged, with the
 * captured activity, to MainActivityBase.applyBottomHeightStatic.
 */
package mainui;

import ru.prideren.englishwords.main.MainActivityBase;
import ru.prideren.englishwords.mvp.SystemBarsHelper;

public final class MainPagerListener implements SystemBarsHelper.InsetsListener {
    public final MainActivityBase activity;

    public MainPagerListener(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onInsetsChanged(int topInset, int bottomInset) {
        MainActivityBase.applyBottomHeightStatic(activity, topInset, bottomInset);
    }
}
