package ru.prideren.data.repository;

import ru.prideren.data.api.ServerResponse;

/**
 * Maps a plans response through PremiumRepository.parsePlansResponse.
 */
public final class ResponseMapper implements b7.i_2 {
    @Override
    public final Object apply(Object obj) {
        return PremiumRepository.parsePlansResponse((ServerResponse) obj);
    }
}
