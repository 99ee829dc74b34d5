package ru.prideren.data.repository;

import ru.prideren.data.api.premium.PlansResult;

/**
 * Takes the plans out of a PlansResult.
 */
public final class PlansMapper implements b7.i_2 {
    @Override
    public final Object apply(Object response) {
        return ((PlansResult) response).getPlans();
    }
}
