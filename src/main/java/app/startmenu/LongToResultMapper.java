/*
 * Mapping function that turns each Long from the stream into whatever
 * PremiumPresenter.loadPlanData returns for that value and the captured presenter.
 */
package app.startmenu;

import io.reactivex.functions.Function;

public final class LongToResultMapper implements Function {
    public final PremiumPresenter presenter;

    public LongToResultMapper(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(final Object object) {
        return PremiumPresenter.loadPlanData(presenter, (Long) object);
    }
}
