package app.startmenu;

import b7.i_2;

/**
 * Maps each emitted Long id to whatever loadPlanData returns for the held presenter.
 */
public final class LongToResultMapper implements i_2 {
    public final PremiumPresenter presenter;

    public LongToResultMapper(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(final Object object) {
        return PremiumPresenter.loadPlanData(presenter, (Long) object);
    }
}
