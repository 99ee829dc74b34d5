package ru.prideren.data.repository;

import java.util.List;

/**
 * Converts the list of SKU details into products.
 */
public final class ListMapper implements b7.i_2 {
    public ListMapper() {
    }

    @Override
    public final Object apply(Object list) {
        return GooglePlayProductRepository.dispatchToProducts((List) list);
    }
}
