/*
 * Builds a WordStatsSource from a RepositoryRig together with a RemoteConfigReader, wired by hand
 * through the same provider factories the app uses. The tests read DailyLimitInfo after changing
 * the daily goal, today's learning log, the rewarded-ad words or the server plan. New words are
 * entered as history rows dated today, so the used count comes from the log rather than from a
 * counter.
 */
package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.TimeZone;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.catalog.DailyLimitInfo;
import app.catalog.WordStatus;
import app.di.ContextFactory;
import app.di.NetworkModule;
import app.di.RemoteConfigServiceFactory;
import app.di.RemoteConfigStorageFactory;
import app.di.RetrofitFactory;
import app.premium.SubscriptionPlan;
import app.prefs.MiscPrefsProvider;
import app.prefs.PrefsStore;
import app.prefs.PrefsStoreProvider;
import app.prefs.UserAuthPrefsFactory;
import dagger.internal.DoubleCheck;
import app.prefs.RewardedAdsPrefsProvider;
import hirondelle.date4j.DateTime;
import stats.WordStatsSource;

/**
 * Without premium, new words are limited per day to the remote "free_words" (5 by default), apart
 * from the user's daily goal (today's record); premium has no limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DailyLimitTest {
    /**
     * JUnit makes a new test instance per test method, so each test starts with a fresh rig, and
     * tearDown closes it.
     */
    private final RepositoryRig rig = new RepositoryRig();

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void freeUsersGetFiveNewWordsADay() {
        // The goal is reported back unchanged in the info; with nothing logged yet, the used count
        // is 0 and nothing blocks.
        rig.settings.setDailyGoal(10L);
        WordStatsSource source = rig.wordStatsSource(defaultReader());
        DailyLimitInfo info = source.getDailyLimitInfo().blockingGet();
        assertEquals(Long.valueOf(10L), info.getDailyGoal());
        assertEquals(0, info.getUsedCount());
        assertFalse(info.isBlocked());
        assertNull(info.getWaitSeconds());

        // The date is taken in the default time zone and formatted as YYYY-MM-DD, so the rows fall
        // on the day the source treats as today.
        String today = DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD");
        for (long wordId = 1; wordId <= 5; wordId++) {
            // Five distinct word ids, each logged once as LEARNED, make five new words today,
            // which matches the default allowance of 5.
            rig.log(today, wordId, 0L, WordStatus.LEARNED.getValue());
        }
        info = source.getDailyLimitInfo().blockingGet();
        // The expected values fit a goal of 10 minus 5 learned, giving 5 remaining. The free
        // allowance is used up, so the info is blocked, while the goal itself is not reached.
        assertTrue(info.isBlocked());
        assertFalse(info.isLimitReached());
        assertEquals(5, info.getRemainingCount());

        // A rewarded ad's words lift the block for as many words.
        StatsRepositoryProvider.newInstance(RewardedAdsPrefsProvider.provideInstance(rig.prefs)).setGoal(3).blockingAwait();
        assertFalse(source.getDailyLimitInfo().blockingGet().isBlocked());
    }

    @Test
    public void premiumHasNoLimit() {
        // The plan is set on the rig's purchase prefs before the source is built. With nothing
        // logged, the test expects neither the block nor the reached-limit flag.
        rig.purchasePrefs.setServerPremiumPlan(SubscriptionPlan.FOREVER);
        DailyLimitInfo info = rig.wordStatsSource(defaultReader()).getDailyLimitInfo().blockingGet();
        assertFalse(info.isBlocked());
        assertFalse(info.isLimitReached());
    }

    /**
     * Chains the factories the way the app's components do. Each DoubleCheck caches one instance,
     * so Retrofit, the remote config service and the storage are each built once per reader. The
     * expected allowance of 5 in these tests rests on the reader's default for "free_words".
     */
    private RemoteConfigReader defaultReader() {
        NetworkModule module = new NetworkModule(rig.context);
        Provider<Context> context = ContextFactory.create(module);
        Provider<PrefsStore> prefsStore = PrefsStoreProvider.create(context);
        Provider<AuthTokenProvider> authTokenProvider = AuthTokenProviderFactory.create(UserAuthPrefsFactory.create(prefsStore));
        Provider<RemoteConfigStorage> storage = DoubleCheck.provider(RemoteConfigStorageFactory.create(module,
                DoubleCheck.provider(RemoteConfigServiceFactory.create(module, DoubleCheck.provider(RetrofitFactory.create(module, authTokenProvider)))),
                MiscPrefsProvider.create(prefsStore)));
        return RemoteConfigReaderFactory.create(context, storage, authTokenProvider).get();
    }
}
