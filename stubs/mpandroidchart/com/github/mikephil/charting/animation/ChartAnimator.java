/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.animation;

/**
 * The animation phases of a chart. This stand-in does not animate: both phases stay at 1.
 */
public class ChartAnimator {

  protected float mPhaseY = 1f;

  public ChartAnimator() {
  }

  public float getPhaseY() {
    return mPhaseY;
  }
}
