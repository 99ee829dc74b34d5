package ru.prideren.data.repository;

import java.util.List;

/**
 * Keeps only the plans whose ids are known.
 */
public final class FilterPlansMapper implements b7.i_2 {
    @Override
    public final Object apply(Object serverPremiumPlans) {
        return PremiumRepository.filterPlans((List) serverPremiumPlans);
    }
}
