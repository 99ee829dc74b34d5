/*
 * A small stand-in for the Mosby 3.1 MVP library (com.hannesdorfmann.mosby3), written for this
 * project. It holds only what the app calls, built on androidx instead of the old support library.
 */
package com.hannesdorfmann.mosby3.mvp;

/**
 * Marker interface for every view (activity, fragment, layout) that a presenter talks to.
 */
public interface MvpView {
}
