/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * A banner view. It stays empty: every load reports "no fill" to the event listener.
 */
public class BannerAdView extends FrameLayout {

  private BannerAdEventListener listener;
  private String adUnitId;
  private BannerAdSize adSize;

  public BannerAdView(@NonNull Context context) {
    super(context);
  }

  public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setAdUnitId(@NonNull String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(@NonNull BannerAdSize adSize) {
    this.adSize = adSize;
  }

  @Nullable
  public BannerAdSize getAdSize() {
    return adSize;
  }

  public void setBannerAdEventListener(@Nullable BannerAdEventListener listener) {
    this.listener = listener;
  }

  /**
   * Reports "no fill" to the event listener, on the main thread.
   */
  public void loadAd(@NonNull AdRequest adRequest) {
    new Handler(Looper.getMainLooper()).post(() -> {
      BannerAdEventListener current = listener;
      if (current != null) {
        current.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL,
            "Ad request completed successfully, but there are no ads available."));
      }
    });
  }

  public void destroy() {
    listener = null;
  }
}
