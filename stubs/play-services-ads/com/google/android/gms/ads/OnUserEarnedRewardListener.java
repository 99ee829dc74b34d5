/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
public interface OnUserEarnedRewardListener {

  void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
