/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.utils;

/**
 * A point with double coordinates.
 */
public class MPPointD {

  public double x;
  public double y;

  protected MPPointD(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public static MPPointD getInstance(double x, double y) {
    // Always new; the library pools points.
    return new MPPointD(x, y);
  }

  @Override
  public String toString() {
    return "MPPointD, x: " + x + ", y: " + y;
  }
}
