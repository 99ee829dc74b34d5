/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

/**
 * The reward of a rewarded ad.
 */
public interface RewardItem {

  RewardItem DEFAULT_REWARD = new RewardItem() {
    @Override
    public int getAmount() {
      return 0;
    }

    @NonNull
    @Override
    public String getType() {
      return "";
    }
  };

  int getAmount();

  @NonNull
  String getType();
}
