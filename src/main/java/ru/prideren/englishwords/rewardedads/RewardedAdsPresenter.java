package ru.prideren.englishwords.rewardedads;

import app.ui.base.DisposingPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository;
import study.StudyStats;
import x6.RewardedAdsView;

/**
 * Decides whether the stand-alone screen may show a rewarded ad (remote config "rewarded_ads":
 * enabled, daily, total and day-count limits over the watch history) and records an earned reward
 * as extra words for today.
 */
public class RewardedAdsPresenter extends DisposingPresenter<RewardedAdsView> {
    private final StatsRepository rewardedAdsRepository;
    private final RemoteConfigReader remoteConfigReader;

    public RewardedAdsPresenter(StatsRepository rewardedAdsRepository, RemoteConfigReader remoteConfigReader) {
        this.rewardedAdsRepository = rewardedAdsRepository;
        this.remoteConfigReader = remoteConfigReader;
    }

    void start() {
        // Re-evaluated on every stats emission, so the view can get loadAd or showError more than
        // once. The config is read again each time.
        addDisposable(rewardedAdsRepository.observeStats()
                .map(this::isAdAllowed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAllowedChecked, this::onError));
    }

    void onRewardEarned() {
        Integer words = remoteConfigReader.getRewardedAdsConfig().getWordsAddedPerAd();
        // A null or non-positive count drops the reward silently.
        if (words == null || words <= 0) {
            return;
        }
        // Result and errors are ignored; no main-thread hop because the view is not touched.
        addDisposable(rewardedAdsRepository.setGoal(words)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> { }));
    }

    /**
     * A limit missing from the config does not limit. A new day counts against limit_days only
     * when nothing was watched today yet.
     */
    private boolean isAdAllowed(StudyStats stats) {
        RemoteConfigReader.RewardedAdsConfig config = remoteConfigReader.getRewardedAdsConfig();
        if (!config.isEnabled()) {
            return false;
        }
        Integer daily = config.getLimitAdsDaily();
        // Limits use >=: daily 3 with 3 watches today blocks the fourth.
        if (daily != null && stats.watchesToday >= daily) {
            return false;
        }
        Integer total = config.getLimitAdsTotal();
        if (total != null && stats.watchCount >= total) {
            return false;
        }
        Integer days = config.getLimitDays();
        // Example: limit 5, dayCount 5. With no watch today this is false; with one already
        // watched it is true.
        return days == null || stats.watchesToday > 0 || stats.dayCount < days;
    }

    private void onAllowedChecked(boolean allowed) {
        // The view may detach while the check runs on the io thread.
        if (!isViewAttached()) {
            return;
        }
        if (allowed) {
            getView().loadAd(true);
        } else {
            getView().showError(new IllegalStateException("No rewarded ad available now"));
        }
    }

    private void onError(Throwable error) {
        if (isViewAttached()) {
            getView().showError(error);
        }
    }
}
