package ru.prideren.data.repository;

import app.prefs.RewardedAdsPrefs;

/**
 * Injection factory: each get call builds a new StatsRepository over the rewarded ads prefs.
 */
public final class StatsRepositoryProvider implements l6.d_2<StatsRepository> {
    private final w7.a_2<RewardedAdsPrefs> dailyGoalStoreProvider;

    public StatsRepositoryProvider(w7.a_2<RewardedAdsPrefs> provider) {
        this.dailyGoalStoreProvider = provider;
    }

    public static StatsRepositoryProvider create(w7.a_2<RewardedAdsPrefs> provider) {
        return new StatsRepositoryProvider(provider);
    }

    public static StatsRepository newInstance(RewardedAdsPrefs provider) {
        return new StatsRepository(provider);
    }

    @Override
    public StatsRepository get() {
        return newInstance(this.dailyGoalStoreProvider.get());
    }
}
