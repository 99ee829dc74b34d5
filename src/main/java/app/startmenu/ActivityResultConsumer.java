/*
 * Takes a DailyLimitInfo from an RxJava stream and hands it, with the presenter and activity
 * captured at construction, to PremiumPresenter.onPlanSelectionInfo.
 */
package app.startmenu;

import android.app.Activity;

import app.catalog.DailyLimitInfo;
import io.reactivex.functions.Consumer;

public final class ActivityResultConsumer implements Consumer {
    public final PremiumPresenter presenter;
    public final Activity activity;

    public ActivityResultConsumer(PremiumPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void accept(final Object object) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // DailyLimitInfo.
        PremiumPresenter.onPlanSelectionInfo(presenter, activity, (DailyLimitInfo) object);
    }
}
