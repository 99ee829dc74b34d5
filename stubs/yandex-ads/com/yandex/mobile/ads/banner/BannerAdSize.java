/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The size of a banner, in dp.
 */
public final class BannerAdSize {

  private final int width;
  private final int height;

  private BannerAdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @NonNull
  public static BannerAdSize stickySize(@NonNull Context context, int width) {
    return new BannerAdSize(width, 50);
  }

  @NonNull
  public static BannerAdSize inlineSize(@NonNull Context context, int width, int maxHeight) {
    return new BannerAdSize(width, maxHeight);
  }

  @NonNull
  public static BannerAdSize fixedSize(@NonNull Context context, int width, int height) {
    return new BannerAdSize(width, height);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
