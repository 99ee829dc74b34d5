/*
 * Dagger factory that creates a new StatsRepository over the injected RewardedAdsPrefs on every
 * get call.
 */
package ru.prideren.data.repository;

import app.prefs.RewardedAdsPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatsRepositoryProvider implements Factory<StatsRepository> {
    private final Provider<RewardedAdsPrefs> dailyGoalStoreProvider;

    public StatsRepositoryProvider(Provider<RewardedAdsPrefs> provider) {
        this.dailyGoalStoreProvider = provider;
    }

    public static StatsRepositoryProvider create(Provider<RewardedAdsPrefs> provider) {
        return new StatsRepositoryProvider(provider);
    }

    /**
     * Builds the repository directly from a prefs instance, without a provider.
     */
    public static StatsRepository newInstance(RewardedAdsPrefs provider) {
        return new StatsRepository(provider);
    }

    @Override
    public StatsRepository get() {
        return newInstance(this.dailyGoalStoreProvider.get());
    }
}
