/*
 * RxJava Function that casts its input to List and returns the result of the presenter's static
 * buildPlanPairs for that list and the held presenter.
 */
package ru.prideren.englishwords.product;

import java.util.List;
import io.reactivex.functions.Function;

public final class PlanPairsForwarder implements Function {
    public final PremiumProductPresenter presenter;

    public PlanPairsForwarder(PremiumProductPresenter premiumProductPresenter) {
        this.presenter = premiumProductPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        return PremiumProductPresenter.buildPlanPairs(this.presenter, (List) obj);
    }
}
