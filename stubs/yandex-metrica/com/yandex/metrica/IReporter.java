/*
 * A small stand-in for the Yandex AppMetrica SDK (com.yandex.metrica), written for this project. It
 * holds only what the app calls and sends nothing: reporters drop every event.
 */
package com.yandex.metrica;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reports events to one API key.
 */
public interface IReporter {

  void reportEvent(@NonNull String eventName);

  void reportEvent(@NonNull String eventName, @Nullable String jsonValue);

  void reportEvent(@NonNull String eventName, @Nullable Map<String, Object> attributes);

  void reportError(@NonNull String message, @Nullable Throwable error);

  void reportUnhandledException(@NonNull Throwable exception);

  void resumeSession();

  void pauseSession();

  void setUserProfileID(@Nullable String profileID);

  void sendEventsBuffer();
}
