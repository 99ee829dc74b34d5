/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.common;

import androidx.annotation.NonNull;

/**
 * The error of a failed ad load.
 */
public class AdRequestError {

  /**
   * The error codes.
   */
  public static final class Code {
    public static final int NO_FILL = 4;

    private Code() {
    }
  }

  private final int code;
  private final String description;

  public AdRequestError(int code, @NonNull String description) {
    this.code = code;
    this.description = description;
  }
}
