/*
 * A small stand-in for play-services-ads (com.google.android.gms.ads), written for this project. It
 * holds only what the app calls and loads no ad: every load reports "no fill" through the callback.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A banner view. It stays empty: every load reports "no fill" to the ad listener.
 */
public final class AdView extends ViewGroup {

  private AdListener adListener;
  private AdSize adSize;
  private String adUnitId;

  public AdView(@NonNull Context context) {
    super(context);
  }

  public AdView(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdView(@NonNull Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setAdListener(@NonNull AdListener adListener) {
    this.adListener = adListener;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdSize(@NonNull AdSize adSize) {
    this.adSize = adSize;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdUnitId(@NonNull String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  /**
   * Reports "no fill" to the ad listener, on the main thread.
   */
  public void loadAd(@NonNull AdRequest adRequest) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
            "com.google.android.gms.ads", null));
      }
    });
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
    adListener = null;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
  }
}
