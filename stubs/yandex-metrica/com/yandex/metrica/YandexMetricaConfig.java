/*
 * A small stand-in for the Yandex AppMetrica SDK (com.yandex.metrica), written for this project. It
 * holds only what the app calls and sends nothing: reporters drop every event.
 */
package com.yandex.metrica;

import androidx.annotation.NonNull;

/**
 * The configuration of the SDK.
 */
public class YandexMetricaConfig {

  @NonNull
  public final String apiKey;

  private YandexMetricaConfig(@NonNull String apiKey) {
    this.apiKey = apiKey;
  }

  @NonNull
  public static Builder newConfigBuilder(@NonNull String apiKey) {
    return new Builder(apiKey);
  }

  /**
   * Builds a {@link YandexMetricaConfig}.
   */
  public static class Builder {

    private final String apiKey;

    Builder(@NonNull String apiKey) {
      this.apiKey = apiKey;
    }

    @NonNull
    public Builder withLogs() {
      return this;
    }

    @NonNull
    public YandexMetricaConfig build() {
      return new YandexMetricaConfig(apiKey);
    }
  }
}
