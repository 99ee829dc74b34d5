/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The size of a banner ad, in dp.
 */
public final class AdSize {

  public static final int FULL_WIDTH = -1;
  public static final int AUTO_HEIGHT = -2;
  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize LARGE_BANNER = new AdSize(320, 100);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
  public static final AdSize FULL_BANNER = new AdSize(468, 60);
  public static final AdSize LEADERBOARD = new AdSize(728, 90);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getWidthInPixels(@NonNull Context context) {
    return (int) (width * context.getResources().getDisplayMetrics().density);
  }

  public int getHeightInPixels(@NonNull Context context) {
    return (int) (height * context.getResources().getDisplayMetrics().density);
  }

  /**
   * An anchored adaptive banner size for the width in dp.
   */
  @NonNull
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(
      @NonNull Context context, int width) {
    return new AdSize(width, 50);
  }
}
