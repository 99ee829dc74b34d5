/*
 * Activity that loads and shows one rewarded ad, then finishes. onCreate injects dependencies and
 * starts the presenter, and loadAd, part of the view interface, requests the ad. A loaded ad is
 * shown right away unless the activity is already closing or stopped; in that case the close is
 * deferred to onStart. A failed load, an error, a back press or an earned reward all end in close,
 * and only a reward sets RESULT_OK for the caller.
 */
package ru.prideren.englishwords.rewardedads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import javax.inject.Inject;

import app.analytics.Analytics;
import x6.RewardedAdShowCallback;
import x6.RewardedAdsView;

import ru.prideren.englishwords.mvp.BaseMvpActivity;
import ru.prideren.polishwords.R;

public class RewardedAdsActivity extends BaseMvpActivity<RewardedAdsView, RewardedAdsPresenter>
        implements RewardedAdsView {

    @Inject Analytics tracker;

    private RewardedAd rewardedAd;
    //flag to indicate that the activity is being closed
    private boolean closing;
    //flag to indicate that the activity is currently stopped
    private boolean stopped;
    //flag to indicate that the activity should be closed as soon as it is started
    private boolean pendingClose;

    /**
     * Static entry point that forwards an earned reward to the given activity's private
     * grantReward.
     */
    public static void handleRewardEarned(RewardedAdsActivity activity, RewardItem rewardItem) {
        activity.grantReward(rewardItem);
    }

    private void close(){
        // Set before finishing so an ad that finishes loading afterwards is not shown. close can
        // still run more than once, and each run tracks a closed event.
        closing = true;
        tracker.trackAdClosed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static Intent createIntent(Context context, boolean personalizedAds){
        return new Intent(context, RewardedAdsActivity.class)
                .putExtra("personalized", personalizedAds);
    }

    private void grantReward(RewardItem rewardItem){
        getPresenter().onRewardEarned();
        tracker.trackRewardEarned();
        // The result is set before close calls finish, so the caller sees RESULT_OK; any other way
        // out leaves the default cancelled result.
        setResult(RESULT_OK);
        close();
    }

    private void showRewardedAd() {
        if(rewardedAd == null) return;
        rewardedAd.show(this, new RewardedAdShowCallback(this));
    }

    @Override
    public void loadAd(boolean shouldLoad) {
        if(!shouldLoad) return;
        // A missing extra counts as non-personalized.
        boolean personalized = getIntent().getBooleanExtra("personalized", false);
        AdRequest.Builder builder = new AdRequest.Builder();
        if(!personalized){
            Bundle extras = new Bundle();
            // Asks AdMob, through its adapter extras, for non-personalized ads.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        RewardedAd.load(
                getApplicationContext(),
                getString(R.string.rewarded_ad_id),
                builder.build(),
                new RewardedAdLoadCallback(){
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        RewardedAdsActivity.this.rewardedAd = rewardedAd;
                        tracker.trackAdLoaded();
                        //if the activity is closing or stopped, it is closed
                        //on the next start instead of showing the ad
                        if(closing || stopped){
                            pendingClose = true;
                        } else {
                            showRewardedAd();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        tracker.trackAdLoadFailed();
                        close();
                    }
                });
    }

    @Override
    public void showError(Throwable error) {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's own creation steps.
        getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_ads);
        tracker.trackScreenOpened();
        getPresenter().start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // stopped is cleared first. A close deferred while the ad loaded in the background happens
        // here instead of showing the ad.
        if(pendingClose){
            close();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
