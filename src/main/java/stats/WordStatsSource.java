package stats;

import app.catalog.DailyLimitInfo;
import app.prefs.AppSettings;
import billing.BillingState;
import io.reactivex.Single;
import ru.prideren.data.entities.db.DailyRecord;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordScheduleRepository;
import study.StudyStats;

/**
 * Builds today's DailyLimitInfo: the words learned today, the user's daily goal (today's
 * DailyRecord, created with the goal from the settings and raised from the goal screens) and, for
 * users without premium, the free daily limit apart from it: once the remote "free_words" and the
 * words that today's rewarded ads gave are learned today, new words are blocked. With a remote
 * "free_seconds" above 0, new words come back that many seconds after the last word learned at the
 * limit; until then the info carries the wait. Premium users get no limit.
 */
public class WordStatsSource {
    private final AppSettings appSettings;
    private final DailyRecordRepository dailyRecordRepository;
    private final StatsRepository rewardedAdsRepository;
    private final WordScheduleRepository reviewRepository;
    private final BillingState purchaseManager;
    private final WordRepository wordRepository;
    private final RemoteConfigReader remoteConfigReader;

    public WordStatsSource(AppSettings appSettings, DailyRecordRepository dailyRecordRepository, StatsRepository rewardedAdsRepository,
            WordScheduleRepository reviewRepository, BillingState purchaseManager, WordRepository wordRepository,
            RemoteConfigReader remoteConfigReader) {
        this.appSettings = appSettings;
        this.dailyRecordRepository = dailyRecordRepository;
        this.rewardedAdsRepository = rewardedAdsRepository;
        this.reviewRepository = reviewRepository;
        this.purchaseManager = purchaseManager;
        this.wordRepository = wordRepository;
        this.remoteConfigReader = remoteConfigReader;
    }

    public Single<DailyLimitInfo> getDailyLimitInfo() {
        // fromCallable defers the work: the blocking reads below run on the subscribing thread,
        // once per subscription.
        return Single.fromCallable(this::loadDailyLimitInfo);
    }

    /**
     * Same as getDailyLimitInfo().
     */
    public Single<DailyLimitInfo> getDailyLimit() {
        return getDailyLimitInfo();
    }

    private DailyLimitInfo loadDailyLimitInfo() {
        int learnedToday = reviewRepository.observeCompleted().blockingGet();
        // The settings goal only matters when today's record is created; an existing record keeps
        // its own goal.
        DailyRecord today = dailyRecordRepository.getTodayAsync(appSettings.getDailyGoal()).blockingGet();
        if (purchaseManager.isPremium()) {
            // Premium users are never blocked and get no free quota, no rewarded ad and no wait
            // time.
            return new DailyLimitInfo(false, today, learnedToday, 0, 0, false, null, null, 0);
        }

        int freeWords = remoteConfigReader.getFreeWords();
        int freeSeconds = remoteConfigReader.getFreeSeconds();

        Long lastLearned = reviewRepository.observeLastLearned().blockingGet().orNull();
        Long expiresAt = null;
        StudyStats watched = rewardedAdsRepository.observeStats().blockingGet();
        // Example: freeWords 10 with 2 ad words today gives blocked at 12 learned, but not at 11.
        boolean blocked = learnedToday >= freeWords + watched.wordsToday;
        // With freeSeconds 0, or no word ever learned, blocked stays as counted and no expiresAt
        // is set.
        if (freeSeconds > 0 && lastLearned != null && blocked) {
            // Epoch seconds, the unit lastLearned is compared in. Example: lastLearned 1000 and
            // freeSeconds 3600 unblock from now 4600; before that, expiresAt is 4600.
            long now = System.currentTimeMillis() / 1000L;
            if (now >= lastLearned + freeSeconds) {
                blocked = false;
            } else {
                expiresAt = lastLearned + freeSeconds;
            }
        }

        // A rewarded ad can be offered while the remote config enables it and today's and the
        // overall watch limits are not used up.
        RemoteConfigReader.RewardedAdsConfig rewarded = remoteConfigReader.getRewardedAdsConfig();
        Integer limitDaily = rewarded.getLimitAdsDaily();
        Integer limitTotal = rewarded.getLimitAdsTotal();
        Integer limitDays = rewarded.getLimitDays();
        // A null limit means no limit. Once the day limit is reached, a day that already has a
        // watch still offers ads up to the daily limit.
        boolean rewardedAvailable = rewarded.isEnabled() && rewarded.getWordsAddedPerAd() != null
                && (limitDaily == null || watched.watchesToday < limitDaily)
                && (limitTotal == null || watched.watchCount < limitTotal)
                && (limitDays == null || watched.dayCount < limitDays || watched.watchesToday > 0);
        // The number of words one more ad would add; 0 when no ad can be offered.
        int extraWords = rewardedAvailable ? rewarded.getWordsAddedPerAd() : 0;

        return new DailyLimitInfo(blocked, today, learnedToday, freeWords, extraWords, rewardedAvailable, expiresAt, lastLearned, freeSeconds);
    }
}
