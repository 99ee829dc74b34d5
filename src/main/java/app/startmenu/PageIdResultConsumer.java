/*
 * Passes each StreakInfo from the stream to PremiumPresenter.onTrialCheckoutInfo, together with
 * the presenter and page id fixed at construction.
 */
package app.startmenu;

import app.goal.layout.StreakInfo;
import io.reactivex.functions.Consumer;

public final class PageIdResultConsumer implements Consumer {
    public final PremiumPresenter presenter;
    /**
     * Held for the life of this consumer, so every emission is reported against the same page id.
     */
    public final Long pageId;

    public PageIdResultConsumer(PremiumPresenter presenter, Long pageId) {
        this.presenter = presenter;
        this.pageId = pageId;
    }

    @Override
    public void accept(final Object object) {
        PremiumPresenter.onTrialCheckoutInfo(presenter, pageId, (StreakInfo) object);
    }
}
