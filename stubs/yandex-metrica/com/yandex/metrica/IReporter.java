/*
 * A small stand-in for the Yandex AppMetrica SDK (com.yandex.metrica), written for this project. It
 * holds only what the app calls: the reporter type that the payment SDK's DI names.
 */
package com.yandex.metrica;

/**
 * Reports events to one API key.
 */
public interface IReporter {
}
