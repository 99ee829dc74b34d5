package ru.prideren.data.repository;

import java.util.List;

/**
 * Stores the discount push text taken from the filtered plans, as a side effect in the stream.
 */
public final class PlansConsumer implements b7.e_2 {
    public final PremiumRepository plansRepository;

    public PlansConsumer(PremiumRepository plansRepository) {
        this.plansRepository = plansRepository;
    }

    @Override
    public final void accept(Object serverPremiumPlans) {
        PremiumRepository.updateDiscountPush(plansRepository, (List) serverPremiumPlans);
    }
}
