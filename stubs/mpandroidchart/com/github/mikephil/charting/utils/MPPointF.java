/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.utils;

/**
 * A point with float coordinates.
 */
public class MPPointF {

  public float x;
  public float y;

  public MPPointF() {
  }

  public MPPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public static MPPointF getInstance(float x, float y) {
    // Always new; the library pools these.
    return new MPPointF(x, y);
  }

  public static MPPointF getInstance() {
    return new MPPointF();
  }

  public static MPPointF getInstance(MPPointF copy) {
    return new MPPointF(copy.x, copy.y);
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
