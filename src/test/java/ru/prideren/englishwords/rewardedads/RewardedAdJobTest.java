/*
 * Writes a rewarded-ads config straight into the remote config storage, opens RewardedAdsActivity
 * and waits for it to finish. It then checks through the stats repository that no words and no
 * watches were counted, and that the screen did not return RESULT_OK.
 */
package ru.prideren.englishwords.rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ru.prideren.data.repository.RemoteConfigRepository;
import ru.prideren.data.repository.StatsRepository;
import ru.prideren.englishwords.JobRig;
import study.StudyStats;

/**
 * The stand-alone rewarded-ad screen. The ads stand-in loads no ad, so no words are added
 * and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdJobTest {

    @Test
    public void watchRewardedAdWithNoAdAddsNothing() {
        // The remote config enables rewarded ads (stored as a fetch stores it).
        Map<String, String> config = new HashMap<>();
        // Ads are enabled with three words per ad, so a counted watch would show up as a non-zero
        // wordsToday.
        config.put("rewarded_ads", "{\"enabled\":true,\"words_added_per_ad\":3,\"limit_days\":1,"
                + "\"limit_ads_daily\":3,\"limit_ads_total\":10,\"placement\":\"last\",\"selected_by_default\":false}");
        RemoteConfigRepository.callStoreConfig(JobRig.provided("remoteConfigStorage"), config);

        Activity activity = Robolectric.buildActivity(RewardedAdsActivity.class,
                RewardedAdsActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        JobRig.waitFor("the screen to close", activity::isFinishing);

        // The screen must not report success to its caller.
        assertNotEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // Read through the rewarded-ads repository's StatsRepository type; zero words and zero
        // watches show that no reward was granted.
        StudyStats stats = ((StatsRepository) JobRig.provided("rewardedAdsRepository")).observeStats().blockingGet();
        assertEquals(0, stats.wordsToday);
        assertEquals(0, stats.watchCount);
    }
}
