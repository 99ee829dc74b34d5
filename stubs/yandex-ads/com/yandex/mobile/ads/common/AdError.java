/*
 * A small stand-in for Yandex Mobile Ads (com.yandex.mobile.ads), written for this project. It holds
 * only what the app calls and loads no ad: every load reports "no fill" through the listener.
 */
package com.yandex.mobile.ads.common;

/**
 * The error of a failed ad show.
 */
public class AdError {
}
