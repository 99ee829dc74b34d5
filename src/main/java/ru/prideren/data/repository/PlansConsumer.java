/*
 * An RxJava Consumer that hands each list of server plans to PremiumRepository.updateDiscountPush;
 * getPlans attaches it with doOnSuccess, so it runs before subscribers receive the list.
 */
package ru.prideren.data.repository;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class PlansConsumer implements Consumer {
    public final PremiumRepository plansRepository;

    public PlansConsumer(PremiumRepository plansRepository) {
        this.plansRepository = plansRepository;
    }

    @Override
    public final void accept(Object serverPremiumPlans) {
        PremiumRepository.updateDiscountPush(plansRepository, (List) serverPremiumPlans);
    }
}
