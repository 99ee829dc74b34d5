/*
 * A small stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written for this project.
 * It holds only what the app calls: a bar chart that draws its (stacked) bars, value labels, axes
 * and grid on a plain Canvas.
 */
package com.github.mikephil.charting.data;

/**
 * The entry of a bar; with an array of values it is a stacked bar whose y is the sum of them.
 */
public class BarEntry extends Entry {

  private float[] mYVals;
  private float mNegativeSum;
  private float mPositiveSum;

  /**
   * A stacked bar: the values are drawn bottom to top.
   */
  public BarEntry(float x, float[] vals) {
    super(x, calcSum(vals));
    this.mYVals = vals;
    calcPosNegSum();
  }

  /**
   * The stacked values, or null for a plain bar.
   */
  public float[] getYVals() {
    return mYVals;
  }

  public boolean isStacked() {
    return mYVals != null;
  }

  public float getNegativeSum() {
    return mNegativeSum;
  }

  public float getPositiveSum() {
    return mPositiveSum;
  }

  private void calcPosNegSum() {
    if (mYVals == null) {
      mNegativeSum = 0;
      mPositiveSum = 0;
      return;
    }
    float sumNeg = 0f;
    float sumPos = 0f;
    for (float f : mYVals) {
      if (f <= 0f) {
        sumNeg += Math.abs(f);
      } else {
        sumPos += f;
      }
    }
    mNegativeSum = sumNeg;
    mPositiveSum = sumPos;
  }

  private static float calcSum(float[] vals) {
    if (vals == null) {
      return 0f;
    }
    float sum = 0f;
    for (float f : vals) {
      sum += f;
    }
    return sum;
  }
}
