/*
 * A small stand-in for the Yandex AppMetrica SDK (com.yandex.metrica), written for this project. It
 * holds only what the app calls and sends nothing: reporters drop every event.
 */
package com.yandex.metrica;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Entry point of the SDK; nothing is sent.
 */
public final class YandexMetrica {

  private static final IReporter NO_OP_REPORTER = new IReporter() {
    @Override
    public void reportEvent(@NonNull String eventName) {
    }

    @Override
    public void reportEvent(@NonNull String eventName, @Nullable String jsonValue) {
    }

    @Override
    public void reportEvent(@NonNull String eventName, @Nullable Map<String, Object> attributes) {
    }

    @Override
    public void reportError(@NonNull String message, @Nullable Throwable error) {
    }

    @Override
    public void reportUnhandledException(@NonNull Throwable exception) {
    }

    @Override
    public void resumeSession() {
    }

    @Override
    public void pauseSession() {
    }

    @Override
    public void setUserProfileID(@Nullable String profileID) {
    }

    @Override
    public void sendEventsBuffer() {
    }
  };

  private YandexMetrica() {
  }

  public static void activate(@NonNull Context context, @NonNull YandexMetricaConfig config) {
  }

  /**
   * A reporter for the API key; it drops every event.
   */
  @NonNull
  public static IReporter getReporter(@NonNull Context context, @NonNull String apiKey) {
    return NO_OP_REPORTER;
  }

  public static void reportEvent(@NonNull String eventName) {
  }

  public static void reportEvent(@NonNull String eventName,
      @Nullable Map<String, Object> attributes) {
  }

  public static void reportError(@NonNull String message, @Nullable Throwable error) {
  }
}
